/*
 * Shows one list of users, following or followers, for the username and type packed into the
 * arguments by newInstance. onViewCreated reads those arguments, asks the activity-scoped view
 * model for a stream of list states, and collects it only while the view is at least started. Each
 * state sets the loading indicator, the empty label and the adapter's rows together.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodels.PersonalFollowListViewModel
import viewmodels.PersonalFollowListViewModel.ListState

/** The users a personal page follows, or who follow it: its host's view model loads them for the search keyword. */
class PersonalUserListFragment : Fragment(R.layout.fragment_personal_user_list) {

    /**
     * Travels through the arguments as its name and is read back with valueOf.
     */
    enum class ListType { FOLLOWING, FOLLOWERS }

    /**
     * Scoped to the host activity, so fragments of the same activity get the same instance.
     */
    private val viewModel: PersonalFollowListViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.user_list)
        val empty = view.requireViewById<TextView>(R.id.empty)
        val loading = view.requireViewById<View>(R.id.loading)
        val adapter = UserAdapter()
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        val args = requireArguments()
        // A missing type falls back to FOLLOWING; a string naming no constant would make valueOf
        // throw.
        val type = ListType.valueOf(args.getString(ARG_TYPE) ?: ListType.FOLLOWING.name)
        // A missing username is sent as an empty string. The flow is collected in the view's
        // lifecycle scope, so it stops when the view is destroyed and restarts with each new view.
        viewModel.users(args.getString(ARG_USERNAME).orEmpty(), type)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                loading.isVisible = state is ListState.Loading
                // Only Loaded carries users, so Loading and Failed both clear the rows.
                val users = (state as? ListState.Loaded)?.users.orEmpty()
                adapter.users = users
                // The label stays hidden while loading. It shows for Failed, and for Loaded with
                // no users.
                empty.isVisible = state !is ListState.Loading && users.isEmpty()
                // Failed shows its own message; any other state sets the no-users text, which is
                // visible only when the label is shown.
                empty.text = if (state is ListState.Failed) state.message else getString(R.string.personal_page__no_users)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private class UserAdapter : RecyclerView.Adapter<UserAdapter.Holder>() {
        var users: List<PersonalFollowListViewModel.FollowUser> = emptyList()
            set(value) {
                field = value
                // Every new list redraws all rows, with no diffing.
                notifyDataSetChanged()
            }

        /**
         * The inflated row's root is cast to TextView, so item_personal_user must have a TextView
         * as its root or creation throws.
         */
        class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_personal_user, parent, false) as TextView
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.text = users[position].nickname
        }

        override fun getItemCount() = users.size
    }

    companion object {
        private const val ARG_USERNAME = "username"
        private const val ARG_TYPE = "type"

        /**
         * Use this to create the fragment, because onViewCreated calls requireArguments, which
         * throws when no arguments are set.
         */
        fun newInstance(username: String, type: ListType) = PersonalUserListFragment().apply {
            arguments = bundleOf(ARG_USERNAME to username, ARG_TYPE to type.name)
        }
    }
}
