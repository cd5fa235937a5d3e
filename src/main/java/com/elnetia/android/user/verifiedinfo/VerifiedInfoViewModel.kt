/*
 * Loads a user's submissions for a token from the repository and publishes them as LiveData,
 * moving from Loading to either Success or Error. Each item list keeps only items with isDisplay
 * set. Each kept item gets its requirementName replaced by a matching string resource and its
 * hasApproved flag set from its status. A new load cancels the previous one, and collection runs
 * in viewModelScope.
 */
package com.elnetia.android.user.verifiedinfo

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.VerifiedInfoResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import v7.Resource2 as Resource
import zh.VerifiedInfoRepository

class VerifiedInfoViewModel(
    context: Context, private val repo: VerifiedInfoRepository
) : ViewModel() {

    private val resources: Resources by lazy { context.resources }
    private val packageName: String by lazy { context.packageName }
    /**
     * Holds the running collection so a later loadSubmissions call can cancel it.
     */
    private var loadJob: Job? = null
    private val mutableSubmissions = MutableLiveData<Resource<List<VerifiedInfoResponse>>>()
    val submissions: LiveData<Resource<List<VerifiedInfoResponse>>> = mutableSubmissions

    // Returns the string resource named after this text, or the text itself if none exists
    private fun String.lookupStringResource():String {
        // For example, "Proof Of Address" becomes the key "proof_of_address". Only spaces are
        // replaced, so other characters stay in the key.
        val key = lowercase()
            .replace(" ", "_")
        val strResId: Int = resources.getIdentifier(
            key, "string", packageName
        )
        // getIdentifier gives 0 when no resource has that name. In that case the original text is
        // returned, not the lowercased key.
        return if (strResId != 0) resources.getString(strResId) else this
    }

    fun loadSubmissions(token: String){
        // Cancelling first stops an older, slower request from later overwriting the newer result.
        loadJob?.cancel()
        loadJob = repo.getUserSubmissions(token)
            .map { response ->
                response.data
                    .filter { it.isDisplay }
                    .onEach { item ->
                        item.requirementName = item.requirementName.lookupStringResource()
                        // The items are changed in place. hasApproved is true only when status
                        // equals 30, and any other status resets it to false.
                        item.hasApproved = item.status == 30
                    }
            }
            .map { Resource.Success(it) }
            .onStart { mutableSubmissions.value = Resource.Loading }
            .onEach { mutableSubmissions.value = it }
            .catch { mutableSubmissions.value = Resource.Error(it) }
            .launchIn(viewModelScope)
    }

    companion object
}
