/*
 * Declares the Retrofit service that the client uses to reach the API. Each action class imported
 * above gets three overloads, and all of them POST the action as the request body to the same
 * relative path json, then decode the reply into the matching result class. The send overloads
 * return a Call, the sendRx overloads return an RxJava 2 Observable, and the sendCr overloads
 * suspend and return the decoded result directly, so the calling style is chosen at each call site
 * rather than per action. One GET reads auth.page relative to the base URL, and two GETs fetch a
 * URL given at call time as a raw body. The interface holds no state: Retrofit generates its
 * implementation, and the converter and OkHttp client it was built with decide how bodies are
 * encoded and how headers or cookies are attached.
 */
package com.pelnenex.api.v1

import com.pelnenex.gwt.rpc.client.auth.AcceptTermsAndConditionsAction
import com.pelnenex.gwt.rpc.client.auth.AcceptTermsAndConditionsResult
import com.pelnenex.gwt.rpc.client.auth.AddDeviceNotificationTokenAction
import com.pelnenex.gwt.rpc.client.auth.AddDeviceNotificationTokenResult
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceAction
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceResult
import com.pelnenex.gwt.rpc.client.auth.CheckFIAuthenticationSessionAction
import com.pelnenex.gwt.rpc.client.auth.CheckFIAuthenticationSessionResult
import com.pelnenex.gwt.rpc.client.auth.CheckSessionAction
import com.pelnenex.gwt.rpc.client.auth.CheckSessionResult
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInAction
import com.pelnenex.gwt.rpc.client.auth.DeAuthorizeDeviceNotLoggedInResult
import com.pelnenex.gwt.rpc.client.auth.EmailFriendAction
import com.pelnenex.gwt.rpc.client.auth.EmailFriendResult
import com.pelnenex.gwt.rpc.client.auth.GetAuthorizedDevicesAction
import com.pelnenex.gwt.rpc.client.auth.GetAuthorizedDevicesResult
import com.pelnenex.gwt.rpc.client.auth.GetTermsAndConditionsAction
import com.pelnenex.gwt.rpc.client.auth.GetTermsAndConditionsResult
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceAction
import com.pelnenex.gwt.rpc.client.auth.LoginDeviceResult
import com.pelnenex.gwt.rpc.client.auth.signup.IsEmailAvailableAction
import com.pelnenex.gwt.rpc.client.auth.signup.IsEmailAvailableResult
import com.pelnenex.gwt.rpc.client.auth.signup.SendActivationEmailAction
import com.pelnenex.gwt.rpc.client.auth.signup.SendActivationEmailResult
import com.pelnenex.gwt.rpc.client.auth.signup.SignUpAction
import com.pelnenex.gwt.rpc.client.auth.signup.SignUpResult
import com.pelnenex.gwt.rpc.client.classification.AddCategoryAction
import com.pelnenex.gwt.rpc.client.classification.AddCategoryResult
import com.pelnenex.gwt.rpc.client.classification.CountItemsForCategoryAction
import com.pelnenex.gwt.rpc.client.classification.CountItemsForCategoryResult
import com.pelnenex.gwt.rpc.client.classification.DeleteCategoryAction
import com.pelnenex.gwt.rpc.client.classification.DeleteCategoryResult
import com.pelnenex.gwt.rpc.client.classification.EditCategoryAction
import com.pelnenex.gwt.rpc.client.classification.EditCategoryResult
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesAction
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesResult
import com.pelnenex.gwt.rpc.client.classification.HideCategoryAction
import com.pelnenex.gwt.rpc.client.classification.HideCategoryResult
import com.pelnenex.gwt.rpc.client.classification.ShowCategoryAction
import com.pelnenex.gwt.rpc.client.classification.ShowCategoryResult
import com.pelnenex.gwt.rpc.client.events.EventRegisterAction
import com.pelnenex.gwt.rpc.client.events.EventRegisterResult
import com.pelnenex.gwt.rpc.client.events.GetNextEventsAction
import com.pelnenex.gwt.rpc.client.events.GetNextEventsResult
import com.pelnenex.gwt.rpc.client.pfm.DeleteBankAccountAction
import com.pelnenex.gwt.rpc.client.pfm.DeleteBankAccountResult
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupAction
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupResult
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupsAction
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupsResult
import com.pelnenex.gwt.rpc.client.pfm.GetAlertsAction
import com.pelnenex.gwt.rpc.client.pfm.GetAlertsResult
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoAction
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoResult
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionsAction
import com.pelnenex.gwt.rpc.client.pfm.GetTransactionsResult
import com.pelnenex.gwt.rpc.client.pfm.HideAlertAction
import com.pelnenex.gwt.rpc.client.pfm.HideAlertResult
import com.pelnenex.gwt.rpc.client.pfm.UpdateMultipleTransactionsAction
import com.pelnenex.gwt.rpc.client.pfm.UpdateMultipleTransactionsResult
import com.pelnenex.gwt.rpc.client.pfm.UpdateTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.UpdateTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.account.EditBankAccountAction
import com.pelnenex.gwt.rpc.client.pfm.account.EditBankAccountResult
import com.pelnenex.gwt.rpc.client.pfm.budget.AddBudgetTargetAction
import com.pelnenex.gwt.rpc.client.pfm.budget.AddBudgetTargetResult
import com.pelnenex.gwt.rpc.client.pfm.budget.DeleteBudgetTargetAction
import com.pelnenex.gwt.rpc.client.pfm.budget.DeleteBudgetTargetResult
import com.pelnenex.gwt.rpc.client.pfm.budget.EditBudgetTargetAction
import com.pelnenex.gwt.rpc.client.pfm.budget.EditBudgetTargetResult
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetHistoryAction
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetHistoryResult
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetTargetSuggestionAction
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetTargetSuggestionResult
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetTargetsAction
import com.pelnenex.gwt.rpc.client.pfm.budget.GetBudgetTargetsResult
import com.pelnenex.gwt.rpc.client.pfm.cytavo.AddCytaVoAction
import com.pelnenex.gwt.rpc.client.pfm.cytavo.AddCytaVoResult
import com.pelnenex.gwt.rpc.client.pfm.cytavo.DeleteCytaVoAction
import com.pelnenex.gwt.rpc.client.pfm.cytavo.DeleteCytaVoResult
import com.pelnenex.gwt.rpc.client.pfm.cytavo.EditCytaVoAction
import com.pelnenex.gwt.rpc.client.pfm.cytavo.EditCytaVoResult
import com.pelnenex.gwt.rpc.client.pfm.cytavo.GetAlvoLixAction
import com.pelnenex.gwt.rpc.client.pfm.cytavo.GetAlvoLixColorsAction
import com.pelnenex.gwt.rpc.client.pfm.cytavo.GetAlvoLixColorsResult
import com.pelnenex.gwt.rpc.client.pfm.cytavo.GetAlvoLixResult
import com.pelnenex.gwt.rpc.client.pfm.sync.ChallengeResponseAction
import com.pelnenex.gwt.rpc.client.pfm.sync.ChallengeResponseResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetAverageSavingsDepositsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetAverageSavingsDepositsResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetDebtRatioAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetDebtRatioResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetMonthlyBalancesAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetMonthlyBalancesResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.AddTransactionOccurrenceAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.AddTransactionOccurrenceResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.AddUpcomingTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.AddUpcomingTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.DeleteTransactionOccurrenceAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.DeleteTransactionOccurrenceResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.DeleteUpcomingTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.DeleteUpcomingTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.EditTransactionOccurrenceAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.EditTransactionOccurrenceResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.EditUpcomingTransactionAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.EditUpcomingTransactionResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.FindUpcomingTransactionsAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.FindUpcomingTransactionsResult
import com.pelnenex.gwt.rpc.client.pfm.upcoming.GetUpcomingTransactionsAction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.GetUpcomingTransactionsResult
import com.pelnenex.gwt.rpc.client.properties.GetUserPropertiesAction
import com.pelnenex.gwt.rpc.client.properties.GetUserPropertiesResult
import com.pelnenex.gwt.rpc.client.properties.UpdateUserPropertiesAction
import com.pelnenex.gwt.rpc.client.properties.UpdateUserPropertiesResult
import com.pelnenex.gwt.rpc.client.purchases.ValidatePurchaseAction
import com.pelnenex.gwt.rpc.client.purchases.ValidatePurchaseResult
import com.pelnenex.gwt.rpc.client.user.AddSponsorCodeAction
import com.pelnenex.gwt.rpc.client.user.AddSponsorCodeResult
import com.pelnenex.gwt.rpc.client.user.GetLoginAttemptsAction
import com.pelnenex.gwt.rpc.client.user.GetLoginAttemptsResult
import com.pelnenex.gwt.rpc.client.user.GetOffersAction
import com.pelnenex.gwt.rpc.client.user.GetOffersResult
import com.pelnenex.gwt.rpc.client.user.GetUserProfileAction
import com.pelnenex.gwt.rpc.client.user.GetUserProfileResult
import com.pelnenex.gwt.rpc.client.user.UpdateEmailAction
import com.pelnenex.gwt.rpc.client.user.UpdateEmailResult
import com.pelnenex.gwt.rpc.client.user.UpdateSecretQuestionAction
import com.pelnenex.gwt.rpc.client.user.UpdateSecretQuestionResult
import com.pelnenex.gwt.rpc.client.user.UpdateUserProfileAction
import com.pelnenex.gwt.rpc.client.user.UpdateUserProfileResult
import com.pelnenex.gwt.rpc.client.usersupport.BankRequestAction
import com.pelnenex.gwt.rpc.client.usersupport.BankRequestResult
import com.pelnenex.gwt.rpc.client.usersupport.ContactSupportAction
import com.pelnenex.gwt.rpc.client.usersupport.ContactSupportResult

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

import io.reactivex.Observable

/**
 * Retrofit interface for Api v1.
 * The send functions return a Call object that can be run with .execute() or .enqueue().
 * This allows custom error handling.
 * The sendRx functions return reactive streams, the sendCr functions are suspending.
 */
@JvmSuppressWildcards
interface ApiInterface {

    @POST("json")
    fun send(@Body action: AcceptTermsAndConditionsAction): Call<AcceptTermsAndConditionsResult>

    /**
     * A Call can be run only once. Calling execute or enqueue a second time on the same object
     * throws IllegalStateException, so a retry needs call.clone() or a fresh send.
     */
    @POST("json")
    fun send(@Body action: AddDeviceNotificationTokenAction): Call<AddDeviceNotificationTokenResult>

    /**
     * execute blocks the calling thread until the response arrives. It throws IOException on a
     * network failure, and it throws whatever the converter throws when the body cannot be
     * decoded. An HTTP error status does not throw: it gives a Response whose isSuccessful is
     * false and whose body is null, with the error payload in errorBody.
     */
    @POST("json")
    fun send(@Body action: AuthorizeDeviceAction): Call<AuthorizeDeviceResult>

    /**
     * enqueue runs the request on OkHttp's dispatcher threads and reports to a Callback. onFailure
     * receives the network and decoding exceptions that execute would throw, while an HTTP error
     * status still arrives in onResponse.
     */
    @POST("json")
    fun send(@Body action: CheckFIAuthenticationSessionAction): Call<CheckFIAuthenticationSessionResult>

    /**
     * Calling cancel on a pending Call aborts the underlying OkHttp request. An enqueued callback
     * then gets onFailure with an IOException, and isCanceled returns true.
     */
    @POST("json")
    fun send(@Body action: CheckSessionAction): Call<CheckSessionResult>

    /**
     * Kotlin picks an overload at compile time from the static type of the argument. A value held
     * only as a type that none of these parameters declare does not compile, so the caller must
     * hold the concrete action class.
     */
    @POST("json")
    fun send(@Body action: DeAuthorizeDeviceNotLoggedInAction): Call<DeAuthorizeDeviceNotLoggedInResult>

    /**
     * Retrofit parses a method's annotations the first time that method is invoked and caches the
     * result per method. An unsupported body or return type therefore surfaces as an exception on
     * first use rather than when the Retrofit instance is built, unless the builder was set to
     * validate eagerly.
     */
    @POST("json")
    fun send(@Body action: EmailFriendAction): Call<EmailFriendResult>

    @POST("json")
    fun send(@Body action: GetAuthorizedDevicesAction): Call<GetAuthorizedDevicesResult>

    /**
     * Response exposes code and headers for any status, so custom handling can branch on the
     * status before it reads body or errorBody. An errorBody can be read only once and should be
     * closed afterwards.
     */
    @POST("json")
    fun send(@Body action: GetTermsAndConditionsAction): Call<GetTermsAndConditionsResult>

    @POST("json")
    fun send(@Body action: LoginDeviceAction): Call<LoginDeviceResult>

    @POST("json")
    fun send(@Body action: IsEmailAvailableAction): Call<IsEmailAvailableResult>

    @POST("json")
    fun send(@Body action: SendActivationEmailAction): Call<SendActivationEmailResult>

    @POST("json")
    fun send(@Body action: SignUpAction): Call<SignUpResult>

    /**
     * Each action class appears once in each of the three groups, in the same order as the
     * imports. A new action needs its own send, sendRx and sendCr overload; if one is left out,
     * there is simply no method for that action in that style.
     */
    @POST("json")
    fun send(@Body action: AddCategoryAction): Call<AddCategoryResult>

    @POST("json")
    fun send(@Body action: CountItemsForCategoryAction): Call<CountItemsForCategoryResult>

    @POST("json")
    fun send(@Body action: DeleteCategoryAction): Call<DeleteCategoryResult>

    @POST("json")
    fun send(@Body action: EditCategoryAction): Call<EditCategoryResult>

    /**
     * Calling send only builds the Call. No network I/O happens until execute or enqueue runs it.
     */
    @POST("json")
    fun send(@Body action: GetCategoriesAction): Call<GetCategoriesResult>

    @POST("json")
    fun send(@Body action: HideCategoryAction): Call<HideCategoryResult>

    @POST("json")
    fun send(@Body action: ShowCategoryAction): Call<ShowCategoryResult>

    @POST("json")
    fun send(@Body action: EventRegisterAction): Call<EventRegisterResult>

    @POST("json")
    fun send(@Body action: GetNextEventsAction): Call<GetNextEventsResult>

    @POST("json")
    fun send(@Body action: DeleteBankAccountAction): Call<DeleteBankAccountResult>

    @POST("json")
    fun send(@Body action: GetAccountGroupAction): Call<GetAccountGroupResult>

    @POST("json")
    fun send(@Body action: GetAccountGroupsAction): Call<GetAccountGroupsResult>

    @POST("json")
    fun send(@Body action: GetAlertsAction): Call<GetAlertsResult>

    @POST("json")
    fun send(@Body action: GetDatesInitialInfoAction): Call<GetDatesInitialInfoResult>

    @POST("json")
    fun send(@Body action: GetTransactionAction): Call<GetTransactionResult>

    @POST("json")
    fun send(@Body action: GetTransactionsAction): Call<GetTransactionsResult>

    @POST("json")
    fun send(@Body action: HideAlertAction): Call<HideAlertResult>

    @POST("json")
    fun send(@Body action: UpdateMultipleTransactionsAction): Call<UpdateMultipleTransactionsResult>

    @POST("json")
    fun send(@Body action: UpdateTransactionAction): Call<UpdateTransactionResult>

    /**
     * None of these declarations takes a header or query parameter. Any session cookie or token
     * the server expects must therefore come from the OkHttp client behind Retrofit, such as an
     * interceptor or cookie jar, and cannot be set per call through this interface.
     */
    @POST("json")
    fun send(@Body action: EditBankAccountAction): Call<EditBankAccountResult>

    @POST("json")
    fun send(@Body action: AddBudgetTargetAction): Call<AddBudgetTargetResult>

    @POST("json")
    fun send(@Body action: DeleteBudgetTargetAction): Call<DeleteBudgetTargetResult>

    @POST("json")
    fun send(@Body action: EditBudgetTargetAction): Call<EditBudgetTargetResult>

    @POST("json")
    fun send(@Body action: GetBudgetHistoryAction): Call<GetBudgetHistoryResult>

    @POST("json")
    fun send(@Body action: GetBudgetTargetSuggestionAction): Call<GetBudgetTargetSuggestionResult>

    @POST("json")
    fun send(@Body action: GetBudgetTargetsAction): Call<GetBudgetTargetsResult>

    @POST("json")
    fun send(@Body action: AddCytaVoAction): Call<AddCytaVoResult>

    @POST("json")
    fun send(@Body action: DeleteCytaVoAction): Call<DeleteCytaVoResult>

    @POST("json")
    fun send(@Body action: EditCytaVoAction): Call<EditCytaVoResult>

    @POST("json")
    fun send(@Body action: GetAlvoLixAction): Call<GetAlvoLixResult>

    @POST("json")
    fun send(@Body action: GetAlvoLixColorsAction): Call<GetAlvoLixColorsResult>

    /**
     * Retrofit reads the type argument of the declared Call to choose the response converter, and
     * the parameter type to choose the request converter. Changing either type here changes how
     * that action is encoded or decoded.
     */
    @POST("json")
    fun send(@Body action: ChallengeResponseAction): Call<ChallengeResponseResult>

    @POST("json")
    fun send(@Body action: GetAverageSavingsDepositsAction): Call<GetAverageSavingsDepositsResult>

    @POST("json")
    fun send(@Body action: GetDebtRatioAction): Call<GetDebtRatioResult>

    @POST("json")
    fun send(@Body action: GetMonthlyBalancesAction): Call<GetMonthlyBalancesResult>

    @POST("json")
    fun send(@Body action: GetTotalsAndCountsAction): Call<GetTotalsAndCountsResult>

    @POST("json")
    fun send(@Body action: AddTransactionOccurrenceAction): Call<AddTransactionOccurrenceResult>

    @POST("json")
    fun send(@Body action: AddUpcomingTransactionAction): Call<AddUpcomingTransactionResult>

    @POST("json")
    fun send(@Body action: DeleteTransactionOccurrenceAction): Call<DeleteTransactionOccurrenceResult>

    @POST("json")
    fun send(@Body action: DeleteUpcomingTransactionAction): Call<DeleteUpcomingTransactionResult>

    @POST("json")
    fun send(@Body action: EditTransactionOccurrenceAction): Call<EditTransactionOccurrenceResult>

    @POST("json")
    fun send(@Body action: EditUpcomingTransactionAction): Call<EditUpcomingTransactionResult>

    @POST("json")
    fun send(@Body action: FindUpcomingTransactionsAction): Call<FindUpcomingTransactionsResult>

    @POST("json")
    fun send(@Body action: GetUpcomingTransactionsAction): Call<GetUpcomingTransactionsResult>

    /**
     * All send overloads share the timeouts, retry behaviour and connection settings of the OkHttp
     * client behind the Retrofit instance; none are set per method here.
     */
    @POST("json")
    fun send(@Body action: GetUserPropertiesAction): Call<GetUserPropertiesResult>

    @POST("json")
    fun send(@Body action: UpdateUserPropertiesAction): Call<UpdateUserPropertiesResult>

    @POST("json")
    fun send(@Body action: ValidatePurchaseAction): Call<ValidatePurchaseResult>

    @POST("json")
    fun send(@Body action: AddSponsorCodeAction): Call<AddSponsorCodeResult>

    @POST("json")
    fun send(@Body action: GetLoginAttemptsAction): Call<GetLoginAttemptsResult>

    @POST("json")
    fun send(@Body action: GetOffersAction): Call<GetOffersResult>

    @POST("json")
    fun send(@Body action: GetUserProfileAction): Call<GetUserProfileResult>

    @POST("json")
    fun send(@Body action: UpdateEmailAction): Call<UpdateEmailResult>

    @POST("json")
    fun send(@Body action: UpdateSecretQuestionAction): Call<UpdateSecretQuestionResult>

    @POST("json")
    fun send(@Body action: UpdateUserProfileAction): Call<UpdateUserProfileResult>

    /**
     * isExecuted reports whether execute or enqueue has already run on a Call. It helps respect
     * the single-use rule when a Call is stored and passed around before it runs.
     */
    @POST("json")
    fun send(@Body action: BankRequestAction): Call<BankRequestResult>

    @POST("json")
    fun send(@Body action: ContactSupportAction): Call<ContactSupportResult>

    @GET("auth.page")
    fun getCookies(): Call<ResponseBody>

    /**
     * The sendRx group mirrors send one to one, with the same path and body per action type, but
     * returns Observable parameterized by the result type instead of Call. Retrofit can build these
     * methods only if a call adapter that produces Observable is registered on the Retrofit instance.
     * Without it, the first invocation of any sendRx method throws while Retrofit parses the
     * method. Error handling then follows that adapter rather than the Response checks used with
     * Call.
     */
    @POST("json")
    fun sendRx(@Body action: AcceptTermsAndConditionsAction): Observable<AcceptTermsAndConditionsResult>

    /**
     * With Retrofit's RxJava 2 adapter the returned Observable is cold. No request leaves until
     * something subscribes, and each subscription sends its own request, so subscribing twice
     * posts the action twice.
     */
    @POST("json")
    fun sendRx(@Body action: AddDeviceNotificationTokenAction): Observable<AddDeviceNotificationTokenResult>

    /**
     * On success the Observable emits one result and then completes. Disposing the subscription
     * before that cancels the underlying call.
     */
    @POST("json")
    fun sendRx(@Body action: AuthorizeDeviceAction): Observable<AuthorizeDeviceResult>

    /**
     * Unless the adapter was created as async or with a scheduler, the request runs synchronously
     * on the subscribing thread. In that case subscribeOn decides where the network work happens.
     */
    @POST("json")
    fun sendRx(@Body action: CheckFIAuthenticationSessionAction): Observable<CheckFIAuthenticationSessionResult>

    /**
     * With the body-typed adapter, a non-2xx status arrives as onError carrying an HttpException.
     * Because the Observable carries the bare result type, the status of a failed call is visible
     * only through that exception's code and response.
     */
    @POST("json")
    fun sendRx(@Body action: CheckSessionAction): Observable<CheckSessionResult>

    @POST("json")
    fun sendRx(@Body action: DeAuthorizeDeviceNotLoggedInAction): Observable<DeAuthorizeDeviceNotLoggedInResult>

    @POST("json")
    fun sendRx(@Body action: EmailFriendAction): Observable<EmailFriendResult>

    @POST("json")
    fun sendRx(@Body action: GetAuthorizedDevicesAction): Observable<GetAuthorizedDevicesResult>

    @POST("json")
    fun sendRx(@Body action: GetTermsAndConditionsAction): Observable<GetTermsAndConditionsResult>

    @POST("json")
    fun sendRx(@Body action: LoginDeviceAction): Observable<LoginDeviceResult>

    @POST("json")
    fun sendRx(@Body action: IsEmailAvailableAction): Observable<IsEmailAvailableResult>

    @POST("json")
    fun sendRx(@Body action: SendActivationEmailAction): Observable<SendActivationEmailResult>

    @POST("json")
    fun sendRx(@Body action: SignUpAction): Observable<SignUpResult>

    @POST("json")
    fun sendRx(@Body action: AddCategoryAction): Observable<AddCategoryResult>

    @POST("json")
    fun sendRx(@Body action: CountItemsForCategoryAction): Observable<CountItemsForCategoryResult>

    @POST("json")
    fun sendRx(@Body action: DeleteCategoryAction): Observable<DeleteCategoryResult>

    @POST("json")
    fun sendRx(@Body action: EditCategoryAction): Observable<EditCategoryResult>

    @POST("json")
    fun sendRx(@Body action: GetCategoriesAction): Observable<GetCategoriesResult>

    @POST("json")
    fun sendRx(@Body action: HideCategoryAction): Observable<HideCategoryResult>

    @POST("json")
    fun sendRx(@Body action: ShowCategoryAction): Observable<ShowCategoryResult>

    @POST("json")
    fun sendRx(@Body action: EventRegisterAction): Observable<EventRegisterResult>

    @POST("json")
    fun sendRx(@Body action: GetNextEventsAction): Observable<GetNextEventsResult>

    /**
     * Subscribing without an error consumer sends a failed request to RxJavaPlugins.onError. By
     * default that rethrows on the thread where the failure happened.
     */
    @POST("json")
    fun sendRx(@Body action: DeleteBankAccountAction): Observable<DeleteBankAccountResult>

    @POST("json")
    fun sendRx(@Body action: GetAccountGroupAction): Observable<GetAccountGroupResult>

    @POST("json")
    fun sendRx(@Body action: GetAccountGroupsAction): Observable<GetAccountGroupsResult>

    @POST("json")
    fun sendRx(@Body action: GetAlertsAction): Observable<GetAlertsResult>

    @POST("json")
    fun sendRx(@Body action: GetDatesInitialInfoAction): Observable<GetDatesInitialInfoResult>

    @POST("json")
    fun sendRx(@Body action: GetTransactionAction): Observable<GetTransactionResult>

    @POST("json")
    fun sendRx(@Body action: GetTransactionsAction): Observable<GetTransactionsResult>

    @POST("json")
    fun sendRx(@Body action: HideAlertAction): Observable<HideAlertResult>

    @POST("json")
    fun sendRx(@Body action: UpdateMultipleTransactionsAction): Observable<UpdateMultipleTransactionsResult>

    @POST("json")
    fun sendRx(@Body action: UpdateTransactionAction): Observable<UpdateTransactionResult>

    @POST("json")
    fun sendRx(@Body action: EditBankAccountAction): Observable<EditBankAccountResult>

    /**
     * Operators such as retry resubscribe, so each retry posts the action again. Nothing here
     * guards against a repeated request.
     */
    @POST("json")
    fun sendRx(@Body action: AddBudgetTargetAction): Observable<AddBudgetTargetResult>

    @POST("json")
    fun sendRx(@Body action: DeleteBudgetTargetAction): Observable<DeleteBudgetTargetResult>

    @POST("json")
    fun sendRx(@Body action: EditBudgetTargetAction): Observable<EditBudgetTargetResult>

    @POST("json")
    fun sendRx(@Body action: GetBudgetHistoryAction): Observable<GetBudgetHistoryResult>

    @POST("json")
    fun sendRx(@Body action: GetBudgetTargetSuggestionAction): Observable<GetBudgetTargetSuggestionResult>

    @POST("json")
    fun sendRx(@Body action: GetBudgetTargetsAction): Observable<GetBudgetTargetsResult>

    @POST("json")
    fun sendRx(@Body action: AddCytaVoAction): Observable<AddCytaVoResult>

    @POST("json")
    fun sendRx(@Body action: DeleteCytaVoAction): Observable<DeleteCytaVoResult>

    @POST("json")
    fun sendRx(@Body action: EditCytaVoAction): Observable<EditCytaVoResult>

    @POST("json")
    fun sendRx(@Body action: GetAlvoLixAction): Observable<GetAlvoLixResult>

    @POST("json")
    fun sendRx(@Body action: GetAlvoLixColorsAction): Observable<GetAlvoLixColorsResult>

    @POST("json")
    fun sendRx(@Body action: ChallengeResponseAction): Observable<ChallengeResponseResult>

    @POST("json")
    fun sendRx(@Body action: GetAverageSavingsDepositsAction): Observable<GetAverageSavingsDepositsResult>

    @POST("json")
    fun sendRx(@Body action: GetDebtRatioAction): Observable<GetDebtRatioResult>

    @POST("json")
    fun sendRx(@Body action: GetMonthlyBalancesAction): Observable<GetMonthlyBalancesResult>

    @POST("json")
    fun sendRx(@Body action: GetTotalsAndCountsAction): Observable<GetTotalsAndCountsResult>

    @POST("json")
    fun sendRx(@Body action: AddTransactionOccurrenceAction): Observable<AddTransactionOccurrenceResult>

    @POST("json")
    fun sendRx(@Body action: AddUpcomingTransactionAction): Observable<AddUpcomingTransactionResult>

    @POST("json")
    fun sendRx(@Body action: DeleteTransactionOccurrenceAction): Observable<DeleteTransactionOccurrenceResult>

    @POST("json")
    fun sendRx(@Body action: DeleteUpcomingTransactionAction): Observable<DeleteUpcomingTransactionResult>

    @POST("json")
    fun sendRx(@Body action: EditTransactionOccurrenceAction): Observable<EditTransactionOccurrenceResult>

    @POST("json")
    fun sendRx(@Body action: EditUpcomingTransactionAction): Observable<EditUpcomingTransactionResult>

    @POST("json")
    fun sendRx(@Body action: FindUpcomingTransactionsAction): Observable<FindUpcomingTransactionsResult>

    @POST("json")
    fun sendRx(@Body action: GetUpcomingTransactionsAction): Observable<GetUpcomingTransactionsResult>

    @POST("json")
    fun sendRx(@Body action: GetUserPropertiesAction): Observable<GetUserPropertiesResult>

    @POST("json")
    fun sendRx(@Body action: UpdateUserPropertiesAction): Observable<UpdateUserPropertiesResult>

    @POST("json")
    fun sendRx(@Body action: ValidatePurchaseAction): Observable<ValidatePurchaseResult>

    @POST("json")
    fun sendRx(@Body action: AddSponsorCodeAction): Observable<AddSponsorCodeResult>

    @POST("json")
    fun sendRx(@Body action: GetLoginAttemptsAction): Observable<GetLoginAttemptsResult>

    @POST("json")
    fun sendRx(@Body action: GetOffersAction): Observable<GetOffersResult>

    @POST("json")
    fun sendRx(@Body action: GetUserProfileAction): Observable<GetUserProfileResult>

    @POST("json")
    fun sendRx(@Body action: UpdateEmailAction): Observable<UpdateEmailResult>

    @POST("json")
    fun sendRx(@Body action: UpdateSecretQuestionAction): Observable<UpdateSecretQuestionResult>

    @POST("json")
    fun sendRx(@Body action: UpdateUserProfileAction): Observable<UpdateUserProfileResult>

    @POST("json")
    fun sendRx(@Body action: BankRequestAction): Observable<BankRequestResult>

    /**
     * Every sendRx overload shares the path, body encoding and OkHttp client of its send twin, so
     * the request looks the same on the wire whichever style made it.
     */
    @POST("json")
    fun sendRx(@Body action: ContactSupportAction): Observable<ContactSupportResult>

    @GET
    fun fetchBannedDomainsRx(@Url url:String): Observable<ResponseBody>

    /**
     * Suspending counterpart of the GET above, with the same URL rules. It returns the raw body
     * once the response arrives. Instead of returning, it throws HttpException for a non-2xx
     * status and IOException for a network failure.
     */
    @GET
    suspend fun fetchBannedDomainsCr(@Url url:String): ResponseBody

    /**
     * Retrofit runs each sendCr through an enqueued Call, so the calling thread is not blocked
     * while the request is in flight. Cancelling the calling coroutine cancels the HTTP request.
     */
    @POST("json")
    suspend fun sendCr(@Body action: AcceptTermsAndConditionsAction):AcceptTermsAndConditionsResult

    /**
     * The result comes back bare, with no Response wrapper. A non-2xx status therefore surfaces as
     * HttpException, whose code() and response() carry the status and error body.
     */
    @POST("json")
    suspend fun sendCr(@Body action: AddDeviceNotificationTokenAction):AddDeviceNotificationTokenResult

    /**
     * A network failure throws IOException, and a decode failure throws whatever the converter
     * throws. Callers that need custom error handling wrap the call in try/catch or use the
     * matching send overload.
     */
    @POST("json")
    suspend fun sendCr(@Body action: AuthorizeDeviceAction):AuthorizeDeviceResult

    /**
     * The declared result types are non-nullable. A successful response whose converted body is
     * null, such as a 204, therefore throws instead of returning null.
     */
    @POST("json")
    suspend fun sendCr(@Body action: CheckFIAuthenticationSessionAction):CheckFIAuthenticationSessionResult

    @POST("json")
    suspend fun sendCr(@Body action: CheckSessionAction):CheckSessionResult

    @POST("json")
    suspend fun sendCr(@Body action: DeAuthorizeDeviceNotLoggedInAction):DeAuthorizeDeviceNotLoggedInResult

    @POST("json")
    suspend fun sendCr(@Body action: EmailFriendAction):EmailFriendResult

    @POST("json")
    suspend fun sendCr(@Body action: GetAuthorizedDevicesAction):GetAuthorizedDevicesResult

    @POST("json")
    suspend fun sendCr(@Body action: GetTermsAndConditionsAction):GetTermsAndConditionsResult

    @POST("json")
    suspend fun sendCr(@Body action: LoginDeviceAction):LoginDeviceResult

    @POST("json")
    suspend fun sendCr(@Body action: IsEmailAvailableAction):IsEmailAvailableResult

    @POST("json")
    suspend fun sendCr(@Body action: SendActivationEmailAction):SendActivationEmailResult

    @POST("json")
    suspend fun sendCr(@Body action: SignUpAction):SignUpResult

    /**
     * A sendCr overload can be called only from a coroutine or another suspend function. Code
     * without a coroutine scope uses send with execute or enqueue instead.
     */
    @POST("json")
    suspend fun sendCr(@Body action: AddCategoryAction):AddCategoryResult

    @POST("json")
    suspend fun sendCr(@Body action: CountItemsForCategoryAction):CountItemsForCategoryResult

    @POST("json")
    suspend fun sendCr(@Body action: DeleteCategoryAction):DeleteCategoryResult

    @POST("json")
    suspend fun sendCr(@Body action: EditCategoryAction):EditCategoryResult

    @POST("json")
    suspend fun sendCr(@Body action: GetCategoriesAction):GetCategoriesResult

    @POST("json")
    suspend fun sendCr(@Body action: HideCategoryAction):HideCategoryResult

    @POST("json")
    suspend fun sendCr(@Body action: ShowCategoryAction):ShowCategoryResult

    @POST("json")
    suspend fun sendCr(@Body action: EventRegisterAction):EventRegisterResult

    @POST("json")
    suspend fun sendCr(@Body action: GetNextEventsAction):GetNextEventsResult

    /**
     * Each sendCr call posts exactly once. Unlike the Observable variant there is nothing to
     * resubscribe, so a retry means calling the function again.
     */
    @POST("json")
    suspend fun sendCr(@Body action: DeleteBankAccountAction):DeleteBankAccountResult

    @POST("json")
    suspend fun sendCr(@Body action: GetAccountGroupAction):GetAccountGroupResult

    @POST("json")
    suspend fun sendCr(@Body action: GetAccountGroupsAction):GetAccountGroupsResult

    @POST("json")
    suspend fun sendCr(@Body action: GetAlertsAction):GetAlertsResult

    @POST("json")
    suspend fun sendCr(@Body action: GetDatesInitialInfoAction):GetDatesInitialInfoResult

    @POST("json")
    suspend fun sendCr(@Body action: GetTransactionAction):GetTransactionResult

    @POST("json")
    suspend fun sendCr(@Body action: GetTransactionsAction):GetTransactionsResult

    @POST("json")
    suspend fun sendCr(@Body action: HideAlertAction):HideAlertResult

    @POST("json")
    suspend fun sendCr(@Body action: UpdateMultipleTransactionsAction):UpdateMultipleTransactionsResult

    @POST("json")
    suspend fun sendCr(@Body action: UpdateTransactionAction):UpdateTransactionResult

    @POST("json")
    suspend fun sendCr(@Body action: EditBankAccountAction):EditBankAccountResult

    @POST("json")
    suspend fun sendCr(@Body action: AddBudgetTargetAction):AddBudgetTargetResult

    @POST("json")
    suspend fun sendCr(@Body action: DeleteBudgetTargetAction):DeleteBudgetTargetResult

    @POST("json")
    suspend fun sendCr(@Body action: EditBudgetTargetAction):EditBudgetTargetResult

    @POST("json")
    suspend fun sendCr(@Body action: GetBudgetHistoryAction):GetBudgetHistoryResult

    @POST("json")
    suspend fun sendCr(@Body action: GetBudgetTargetSuggestionAction):GetBudgetTargetSuggestionResult

    @POST("json")
    suspend fun sendCr(@Body action: GetBudgetTargetsAction):GetBudgetTargetsResult

    @POST("json")
    suspend fun sendCr(@Body action: AddCytaVoAction):AddCytaVoResult

    @POST("json")
    suspend fun sendCr(@Body action: DeleteCytaVoAction):DeleteCytaVoResult

    @POST("json")
    suspend fun sendCr(@Body action: EditCytaVoAction):EditCytaVoResult

    @POST("json")
    suspend fun sendCr(@Body action: GetAlvoLixAction):GetAlvoLixResult

    @POST("json")
    suspend fun sendCr(@Body action: GetAlvoLixColorsAction):GetAlvoLixColorsResult

    @POST("json")
    suspend fun sendCr(@Body action: ChallengeResponseAction):ChallengeResponseResult

    @POST("json")
    suspend fun sendCr(@Body action: GetAverageSavingsDepositsAction):GetAverageSavingsDepositsResult

    @POST("json")
    suspend fun sendCr(@Body action: GetDebtRatioAction):GetDebtRatioResult

    @POST("json")
    suspend fun sendCr(@Body action: GetMonthlyBalancesAction):GetMonthlyBalancesResult

    @POST("json")
    suspend fun sendCr(@Body action: GetTotalsAndCountsAction):GetTotalsAndCountsResult

    /**
     * Exceptions from a sendCr call propagate to the calling coroutine like any other throw.
     * Uncaught, they cancel that coroutine's parent scope according to its job rules.
     */
    @POST("json")
    suspend fun sendCr(@Body action: AddTransactionOccurrenceAction):AddTransactionOccurrenceResult

    @POST("json")
    suspend fun sendCr(@Body action: AddUpcomingTransactionAction):AddUpcomingTransactionResult

    @POST("json")
    suspend fun sendCr(@Body action: DeleteTransactionOccurrenceAction):DeleteTransactionOccurrenceResult

    @POST("json")
    suspend fun sendCr(@Body action: DeleteUpcomingTransactionAction):DeleteUpcomingTransactionResult

    @POST("json")
    suspend fun sendCr(@Body action: EditTransactionOccurrenceAction):EditTransactionOccurrenceResult

    @POST("json")
    suspend fun sendCr(@Body action: EditUpcomingTransactionAction):EditUpcomingTransactionResult

    @POST("json")
    suspend fun sendCr(@Body action: FindUpcomingTransactionsAction):FindUpcomingTransactionsResult

    @POST("json")
    suspend fun sendCr(@Body action: GetUpcomingTransactionsAction):GetUpcomingTransactionsResult

    @POST("json")
    suspend fun sendCr(@Body action: GetUserPropertiesAction):GetUserPropertiesResult

    @POST("json")
    suspend fun sendCr(@Body action: UpdateUserPropertiesAction):UpdateUserPropertiesResult

    @POST("json")
    suspend fun sendCr(@Body action: ValidatePurchaseAction):ValidatePurchaseResult

    @POST("json")
    suspend fun sendCr(@Body action: AddSponsorCodeAction):AddSponsorCodeResult

    @POST("json")
    suspend fun sendCr(@Body action: GetLoginAttemptsAction):GetLoginAttemptsResult

    @POST("json")
    suspend fun sendCr(@Body action: GetOffersAction):GetOffersResult

    @POST("json")
    suspend fun sendCr(@Body action: GetUserProfileAction):GetUserProfileResult

    @POST("json")
    suspend fun sendCr(@Body action: UpdateEmailAction):UpdateEmailResult

    @POST("json")
    suspend fun sendCr(@Body action: UpdateSecretQuestionAction):UpdateSecretQuestionResult

    @POST("json")
    suspend fun sendCr(@Body action: UpdateUserProfileAction):UpdateUserProfileResult

    @POST("json")
    suspend fun sendCr(@Body action: BankRequestAction):BankRequestResult

    /**
     * Wrapping a sendCr call in withTimeout cancels the underlying request when the timeout fires,
     * just as any other cancellation of the calling coroutine does.
     */
    @POST("json")
    suspend fun sendCr(@Body action: ContactSupportAction):ContactSupportResult

}
