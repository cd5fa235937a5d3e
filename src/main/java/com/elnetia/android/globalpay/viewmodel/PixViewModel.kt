/*
 * Holds the state for a Pix payment screen. The fetch methods call PixPayUseCase in viewModelScope
 * for key types, CPF data, pending items and a bank trade, and each result lands in its own
 * StateFlow. A separate PixValueViewState flow drives the value input. Choosing a dropdown entry
 * resets that state from the matching PixValueType, and updateValue then checks each typed value
 * against that type. updateValue relies on valueType, so a selection should come before typing.
 */
package com.elnetia.android.globalpay.viewmodel

import android.text.InputType

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorrimex.android.common.extensions.replaceContents
import com.elnetia.android.account.international.data.model.DropdownData
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.pixpay.data.PixCpfData
import com.elnetia.android.globalpay.pixpay.data.PixKeyTypeItem
import com.elnetia.android.globalpay.pixpay.data.PixPendingItem
import com.elnetia.android.globalpay.pixpay.data.PixStatus
import com.elnetia.android.globalpay.pixpay.data.PixValueType
import com.elnetia.android.globalpay.pixpay.data.PixValueViewState

import usecase.PixPayUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import v7.Resource

class PixViewModel(
    private val pixPayUseCase: PixPayUseCase,
) : ViewModel() {

    // Placeholder dropdown entry with empty code and title.
    private val emptyDropdownData by lazy {
        object : DropdownData {
            override val code: String = ""
            override val title: String = ""
            override fun isDefault() = false
            override val flag: String? = null
            override var selected: Boolean = false
        }
    }

    /**
     * Each result flow starts as Loading. A repeated fetch does not reset it to Loading; only
     * results passed to the callback replace the current value.
     */
    private val _keyTypes = MutableStateFlow<Resource<List<PixKeyTypeItem>>>(Resource.Loading)
    val keyTypes: StateFlow<Resource<List<PixKeyTypeItem>>> = _keyTypes.asStateFlow()

    private val _cpf = MutableStateFlow<Resource<BaseResponse<PixCpfData>>>(Resource.Loading)
    val cpf: StateFlow<Resource<BaseResponse<PixCpfData>>> = _cpf.asStateFlow()

    private val _bankTrade = MutableStateFlow<Resource<BaseResponse<BankTradeResponse>>>(Resource.Loading)
    val bankTrade: StateFlow<Resource<BaseResponse<BankTradeResponse>>> = _bankTrade.asStateFlow()

    private val _status = MutableStateFlow<Resource<PixStatus>>(Resource.Loading)
    private val status: StateFlow<Resource<PixStatus>> = _status.asStateFlow()

    private val _checkStatus = MutableStateFlow<Resource<PixStatus>>(Resource.Loading)
    private val checkStatus: StateFlow<Resource<PixStatus>> = _checkStatus.asStateFlow()

    private val _pending = MutableStateFlow<Resource<List<PixPendingItem>>>(Resource.Loading)
    val pending: StateFlow<Resource<List<PixPendingItem>>> = _pending.asStateFlow()

    private val _valueState = MutableStateFlow(PixValueViewState())
    val valueViewState: Flow<PixValueViewState> = _valueState

    /**
     * Filled by addKeyTypes. markSelected changes the selected flag on its items and returns this
     * same list.
     */
    private val keyTypeList = mutableListOf<PixKeyTypeItem>()

    fun addKeyTypes(list: List<PixKeyTypeItem>) {
        keyTypeList.replaceContents(list)
    }

    fun markSelected(data: DropdownData): List<DropdownData> {
        // Every item whose code equals data's code becomes selected, and all others are cleared.
        // If no code matches, every item ends up unselected.
        keyTypeList.forEach { it.selected = it.code == data.code }
        return keyTypeList
    }

    var selectedDropdown: DropdownData? = null
        private set

    private var valueType: PixValueType? = null

    fun selectDefault(list: List<DropdownData>): DropdownData? {
        // Picks in priority order: the entry flagged as default, then the one with code "CPF",
        // then the first entry. For example, a list with no default and CPF at index 2 picks index
        // 2. An empty list returns null and leaves the selection and value state unchanged.
        val selected = list.find { it.isDefault() }
            ?: list.find { it.code == "CPF" }
            ?: list.firstOrNull()
        selected?.let { selectDropdown(it) }
        return selected
    }


    /**
     * Passing null clears the selection but still rebuilds the value state.
     */
    fun selectDropdown(data: DropdownData?) {
        selectedDropdown = data
        updateValueState(data)
    }

    fun fetchKeyTypes() {
        pixPayUseCase.queryKeyTypes(viewModelScope) { res ->
            _keyTypes.update { normalizeResult(res) }
        }
    }

    fun fetchCpf(uid: String) {
        pixPayUseCase.queryCpf(viewModelScope, uid) { res ->
            _cpf.update { normalizeResult(res) }
        }
    }

    /**
     * Each page's result replaces the whole pending value rather than being appended to it.
     */
    fun fetchPendingItems(page: Int, uid: String) {
        pixPayUseCase.queryPendingItems(viewModelScope, page, uid) { res ->
            _pending.update { normalizeResult(res) }
        }
    }

    fun fetchBankTrade(uid: String, tradeId: String) {
        pixPayUseCase.queryBankTrade(viewModelScope, uid, tradeId) { res ->
            _bankTrade.update { normalizeResult(res) }
        }
    }


    fun updateValue(newValue: String) {
        // With no type selected, or a type without a validator, any value counts as valid.
        val valid = valueType?.validator?.isValid(newValue) ?: true
        // copy keeps the hint, input type and other fields set by updateValueState. The button is
        // enabled only for non-empty valid input. An error shows only for non-empty invalid input,
        // so an empty string gives buttonEnabled false and errorRes null.
        _valueState.value = _valueState.value.copy(
            buttonEnabled = newValue.isNotEmpty() && valid,
            errorRes = if (newValue.isNotEmpty() && !valid) {
                valueType?.validationErrorRes
            } else {
                null
            },
        )
    }

    private fun updateValueState(data: DropdownData?) {
        valueType = PixValueType.from(data?.code)
        // Builds a fresh state with the button enabled and no error. When valueType is null it
        // falls back to text input, an editable field, no fixed value and no prefix.
        _valueState.value = PixValueViewState(
            buttonEnabled = true,
            hint = valueType?.hint,
            inputType = valueType?.inputType ?: InputType.TYPE_CLASS_TEXT,
            isEditable = valueType?.isEditable ?: true,
            errorRes = null,
            showFixed = valueType?.useAccountNumberAsValue ?: false,
            showPrefix = valueType?.showPrefix ?: false,
        )
    }

    // Rebuilds the result so its type matches the target state flow.
    private fun <T> normalizeResult(res: Resource<T>): Resource<T> =
        when (res) {
            is Resource.Idle -> Resource.Idle
            is Resource.Loading -> Resource.Loading
            is Resource.Success -> Resource.Success(res.data)
            is Resource.Error -> res
        }
}
