package v60;

/** A selection's odds and probability as a bet sends them, and whether its market is a special one (a line market). */
public final class OddsInfo {

    private final String odds;
    private final String probability;
    private final boolean specialMarket;

    public OddsInfo(String odds, String probability, boolean specialMarket) {
        this.odds = odds;
        this.probability = probability;
        this.specialMarket = specialMarket;
    }

    public String getOdds() {
        return odds;
    }

    public String getProbability() {
        return probability;
    }

    public boolean isSpecialMarket() {
        return specialMarket;
    }
}
