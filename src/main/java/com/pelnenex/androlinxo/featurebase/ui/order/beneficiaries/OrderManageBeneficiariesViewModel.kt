/*
 * Loads aliases through the repository, maps them into list items and reports each step as a State
 * on a LiveData that the screen observes. It is also the list listener, so a row's delete click
 * reaches deleteAlias, and the outcome is posted as a delete State. The fields are filled by
 * inject, which must run before loadData or onDeleteClick.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.Injector
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.mapper.OrderManageBeneficiariesMapper
import data.alias.AliasRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracking.Tracker2

class OrderManageBeneficiariesViewModel : ViewModel(), Injector, OrderManageBeneficiariesListListener {

	@Inject
	lateinit var tracker: Tracker2
	@Inject
	lateinit var aliasRepository: AliasRepository
	@Inject
	lateinit var orderManageBeneficiariesMapper: OrderManageBeneficiariesMapper

	private val state by lazy { MutableLiveData<State>() }
	/**
	 * This reads state during construction, so the lazy value is created at once, and callers get
	 * only the read-only view.
	 */
	val observableState: LiveData<State> = state

	override fun inject(appComponent: AppComponent?) {
		// With a null component nothing is injected, and the lateinit fields stay unset.
		appComponent?.inject(this)
	}

	fun loadData() {
		state.value = State.Loading
		// Use the cached aliases when available, otherwise fetch them
		if (aliasRepository.aliases.isNotEmpty()) {
			// The cached path never posts Empty, because it runs only for a non-empty list.
			state.value = State.Loaded(list = orderManageBeneficiariesMapper.map(aliasRepository.aliases))
		} else {
			// Only HttpException2 is mapped to a state; any other failure escapes the coroutine.
			viewModelScope.launch {
				try {
					val aliases = aliasRepository.loadAliases()
					if (aliases.isNotEmpty()) {
						state.value = State.Loaded(list = orderManageBeneficiariesMapper.map(aliases))
					} else {
						state.value = State.Empty
					}
				} catch (e: HttpException2) {
					state.value = State.LoadApiException(e)
				}
			}
		}
	}

	override fun onDeleteClick(id: String) {
		viewModelScope.launch {
			try {
				val isDeleted = aliasRepository.deleteAlias(id)
				if (isDeleted) {
					state.value = State.AliasDeleted(id)
				} else {
					state.value = State.AliasNotDeleted
				}
			} catch (e: HttpException2) {
				state.value = State.DeleteApiException(e)
			}
		}
	}

	/**
	 * Only posts Cleared and does not cancel running coroutines.
	 */
	fun viewModelCleared() {
		state.value = State.Cleared
	}
}
