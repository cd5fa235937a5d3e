package yn;

import com.elnetia.plugin.elmelio.type.RegularMarketRule;

/** The live panel's title bar over the event rows: its title, the market shown and the outcome column labels. */
public class TitleBarItem {
    private final String title;
    private final RegularMarketRule market;
    private final String leftLabel;
    private final String middleLabel;
    private final String rightLabel;

    public TitleBarItem(String title, RegularMarketRule market, String leftLabel, String middleLabel, String rightLabel) {
        this.title = title;
        this.market = market;
        this.leftLabel = leftLabel;
        this.middleLabel = middleLabel;
        this.rightLabel = rightLabel;
    }

    public String getTitle() { return title; }

    public RegularMarketRule getMarket() { return market; }

    public String getLeftLabel() { return leftLabel; }

    public String getMiddleLabel() { return middleLabel; }

    public String getRightLabel() { return rightLabel; }
}
