package jalvedor;

import java.util.List;

import xl.DorroTia;

/** The flexi bet's arithmetic on the bet slip's selections. */
public final class DorroTiaHelper {

    private static final DorroTiaHelper INSTANCE = new DorroTiaHelper();

    public static DorroTiaHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The chance that at least startCount of the selections win, each at its outcome's probability (the selections
     * taken as independent).
     */
    public double calculateOdds(List<DorroTia> selections, int startCount) {
        // exactly[j]: the chance that exactly j of the selections seen so far win
        double[] exactly = new double[selections.size() + 1];
        exactly[0] = 1;
        for (int i = 0; i < selections.size(); i++) {
            double p = Double.parseDouble(selections.get(i).outcome.probability);
            for (int j = i + 1; j > 0; j--) {
                exactly[j] = exactly[j] * (1 - p) + exactly[j - 1] * p;
            }
            exactly[0] *= 1 - p;
        }
        double atLeast = 0;
        for (int j = Math.max(startCount, 0); j < exactly.length; j++) {
            atLeast += exactly[j];
        }
        return atLeast;
    }
}
