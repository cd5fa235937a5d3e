package v60;

/** Who made the bet slip's selections, as the place-bet request sends it (galvoVioType): the player, or the multi maker. */
public enum GalvoVioType {
    DEFAULT(0),
    MULTI_MAKER(1);

    private final int code;

    GalvoVioType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
