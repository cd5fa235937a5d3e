package stake;

import com.elnetia.plugin.elmelio.data.FooterInfo;

/**
 * A stake as the player typed it (text), with the bet type it was typed for (0: the slip's own): the footer's info
 * with only its type and data set, so the footer takes it as it is.
 */
public class StakeInfo extends FooterInfo {

    public StakeInfo(int type, String stake) {
        super(type, stake);
    }

    public String getStake() {
        return getData();
    }
}
