package betslipwidgets;

/** The bet slip's panel coordinator: the screen holds one; no line calls a member of it. */
public class PanelCoordinator {
}
