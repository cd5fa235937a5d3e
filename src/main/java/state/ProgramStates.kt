package state

import com.dorrimex.android.sportytv.data.MyProgram
import com.elnetia.android.data.BaseResponse

/** A page of the user's TV programmes. */
sealed class ProgramListState {
    data class Success(val result: BaseResponse<MyProgram>) : ProgramListState()
    object Empty : ProgramListState()
    object Error : ProgramListState()
}

/** A subscription change as the programme list shows it: at once when asked, reverted when it failed. */
sealed class SubscribeAction {
    object Added : SubscribeAction()
    object Removed : SubscribeAction()
    data class Failed(val message: String) : SubscribeAction()
}

data class ProgramListUiEvent(val action: SubscribeAction)
