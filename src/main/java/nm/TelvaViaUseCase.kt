package nm

/** The early-payout ("telva via") rules that the bet slip and the market lists share. */
interface TelvaViaUseCase

/** The app's one set of those rules. */
class DefaultTelvaViaUseCase : TelvaViaUseCase
