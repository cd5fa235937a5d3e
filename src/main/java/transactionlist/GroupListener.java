package transactionlist;

/** The name of the group (a header) that a row of a list belongs to. */
public interface GroupListener {
    /** The group of the row at [position], or null for a row that belongs to none. */
    String getGroupName(int position);
}
