/*
 * Handles deleting, adding and editing upcoming transactions for activities built on the
 * sliding-panel base. EventBus events carrying an occurrence or a transaction open a confirmation
 * dialog. The dialog's message and action object depend on whether the item has its own occurrence
 * id or belongs to a recurring series, and those action objects receive this activity and the
 * callback. The add, edit and delete methods show a HUD and then pass the callback to
 * transactionService, which must be set before they run. Errors reach callbacks on the main thread
 * through notifyError.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming;

import android.os.Handler;
import android.os.Looper;

import app.callbacks3.ActionCallback;
import app.callbacks3.ActionCallbackWrapper;
import app.callbacks3.CancelDeleteActions;
import app.callbacks3.DeleteActions;
import app.callbacks3.DeleteErrorHandler;
import app.callbacks3.RecurringDeleteActions;
import app.callbacks3.UpcomingErrorHandler;
import app.category.CategoryPresenter;
import app.ui.DialogHelper;
import app.upcoming.UpcomingOccurrenceHolder;
import app.upcoming.UpcomingTransactionHolder;
import app.forecast4.UpcomingTransactionManager;
import app.categories2.UncategorizedCategoryProvider;
import compat.ColorResolver;
import app.tracking3.PropertyKeys;
import app.tracking3.TrackerManager;
import app.braze.UpcomingTransactionUtils;
import app.text.CommonUtils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.UpcomingCallbackRunnable;
import com.pelnenex.data.shared.client.DateUtils;
import com.pelnenex.data.shared.client.pfm.bank.TransactionType;
import com.pelnenex.gwt.rpc.client.dto.EntityInfo;
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo;
import com.pelnenex.gwt.rpc.client.dto.upcoming.TemporalExpression;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;


import app.categories.CategoriesRepository;

import logging.AppLogger;

public class AbstractUpcomingActivity extends BaseSlidingPanelActivity {
   public static final int DEFAULT_MODE = 0;
   
   public UncategorizedCategoryProvider uncategorizedCategoryProvider;
   /**
    * addTransaction casts this to CategoryPresenter, so the object placed here must be one.
    */
   public CategoriesRepository categoryRepository;
   public UpcomingTransactionManager transactionService;

   /**
    * The dialog opens only when both the occurrence and its series expression are present.
    * Otherwise the method logs the same message for both cases, and no callback is ever called.
    */
   @Subscribe
   public void deleteOccurence(UpcomingOccurrenceHolder event) {
      UpcomingTransactionOccurrence occurrence = event.occurrence;
      if (occurrence == null) {
         AppLogger.log("deleteUpcomingTransaction - No temporal expression for occurence");
      } else if (occurrence.getUpcomingTransaction().getTemporalExpression() == null) {
         AppLogger.log("deleteUpcomingTransaction - No temporal expression for occurence");
      } else {
         this.confirmDeleteOccurrence(new UpcomingErrorHandler(this), occurrence);
      }
   }

   /**
    * The event's transaction is passed on unchecked, because confirmDeleteTransaction ignores a
    * null one.
    */
   @Subscribe
   public void deleteTransaction(UpcomingTransactionHolder event) {
      this.confirmDeleteTransaction(new DeleteErrorHandler(this), event.transaction);
   }

   // Ends the current series the day before the occurrence and saves a new series starting from it
   public static void updateRecurrence(AbstractUpcomingActivity activity, ActionCallback callback, TemporalExpression expression, UpcomingTransactionOccurrence occurrence) {
      // Each missing piece (the parent transaction, its expression, the converted copy or the
      // copied expression) ends the method with no request and no callback. Example: for an
      // occurrence displayed on the 15th, the current series gets an end date of the 14th, and the
      // new series starts at the occurrence's modified date.
      UpcomingTransaction upcomingTransaction = occurrence.getUpcomingTransaction();
      if (upcomingTransaction != null) {
         TemporalExpression currentExpression = upcomingTransaction.getTemporalExpression();
         if (currentExpression != null) {
            UpcomingTransaction newTransaction = UpcomingTransactionUtils.toUpcomingTransaction(occurrence);
            if (newTransaction != null) {
               // The expression is copied so that the new series and the caller's expression don't
               // share one object, since the next lines change its start date.
               newTransaction.setTemporalExpression(expression.copy());
               TemporalExpression newExpression = newTransaction.getTemporalExpression();
               if (newExpression != null) {
                  newExpression.setStartDate(occurrence.getModifiedDate());
                  // This mutates the expression held by the existing transaction, which
                  // editTransaction then sends. The new transaction is not sent here; it travels
                  // inside the wrapper.
                  currentExpression.setEndDate(DateUtils.addDays(occurrence.getDisplayDate(), -1));
                  activity.editTransaction(new ActionCallbackWrapper(activity, callback, newTransaction, 0), upcomingTransaction);
               }
            }
         }
      }
   }

   /**
    * The order of the checks matters. An occurrence with its own id gets the single-item dialog
    * even if its series recurs. Otherwise a recurring series gets the dialog for recurring and day
    * mode, and a one-off occurrence falls back to deleting its whole transaction.
    */
   public final void confirmDeleteOccurrence(ActionCallback callback, UpcomingTransactionOccurrence occurrence) {
      if (UpcomingTransactionUtils.hasOccurrenceId(occurrence)) {
         DialogHelper.showDialog(this, ColorResolver.getDrawable(this, R.drawable.ic_trash), false, this.getString(R.string.forecast_delete_dialog_title), this.getString(R.string.forecast_delete_dialog_message_is_not_recurring), new CancelDeleteActions(this, occurrence, callback));
      } else if (UpcomingTransactionUtils.isRecurring(occurrence.getUpcomingTransaction())) {
         DialogHelper.showDialog(this, ColorResolver.getDrawable(this, R.drawable.ic_trash), false, this.getString(R.string.forecast_delete_dialog_title), this.getString(R.string.forecast_delete_dialog_message_recurring_and_day_mode), new RecurringDeleteActions(this, occurrence, callback));
      } else {
         this.confirmDeleteTransaction(callback, occurrence.getUpcomingTransaction());
      }
   }

   /**
    * The message depends on whether the transaction recurs. A null transaction shows nothing and
    * leaves the callback uncalled.
    */
   public final void confirmDeleteTransaction(ActionCallback callback, UpcomingTransaction transaction) {
      if (transaction != null) {
         String message;
         if (UpcomingTransactionUtils.isRecurring(transaction)) {
            message = this.getString(R.string.forecast_delete_dialog_message_is_recurring);
         } else {
            message = this.getString(R.string.forecast_delete_dialog_message_is_not_recurring);
         }

         DialogHelper.showDialog(this, ColorResolver.getDrawable(this, R.drawable.ic_trash), false, this.getString(R.string.forecast_delete_dialog_title), message, new DeleteActions(this, callback, transaction));
      }
   }

   /**
    * On the main thread, onError runs at once. From any other thread, a runnable carrying the
    * callback and the code 2 is posted to the main looper, so the call happens later. A null
    * callback is ignored.
    */
   public static void notifyError(ActionCallback callback) {
      if (callback != null) {
         if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onError();
         } else {
            (new Handler(Looper.getMainLooper())).post(new UpcomingCallbackRunnable(callback, 2));
         }
      }

   }

   /**
    * The HUD is shown before the service receives the occurrence together with its parent's id.
    * Without a parent transaction, no request is sent.
    */
   public final void performDelete(ActionCallback callback, UpcomingTransactionOccurrence occurrence, String hudMessage) {
      this.showHUD(hudMessage);
      EntityInfo upcomingTransaction = occurrence.getUpcomingTransaction();
      if (upcomingTransaction != null) {
         this.transactionService.addTransactionOccurrence(callback, occurrence, upcomingTransaction.getId());
      }

   }

   /**
    * Before sending, a tracking event is logged. It carries the category name as a property when
    * the category id resolves in the repository's store; otherwise it is tracked with an empty
    * property map.
    */
   public final void addTransaction(ActionCallback callback, UpcomingTransaction transaction) {
      this.showHUD(this.getString(R.string.ut_hud_add));
      Long categoryId = transaction.getCategoryId();
      CategoriesRepository repository = this.categoryRepository;
      CatInfo category = ((CategoryPresenter)repository).getStore().findById(categoryId);
      // The root presenter must be an ObjectHolder whose tracker is a TrackerManager, or one of
      // these casts throws.
      final TrackerManager tracker = (TrackerManager)((ObjectHolder)this.getRootPresenter()).tracker;
      int eventResId = R.array.SetupForecastedTransactions;
      HashMap properties = new HashMap<>();
      String categoryName;
      if (category != null) {
         categoryName = category.getName();
      } else {
         categoryName = null;
      }

      if (categoryName != null) {
         properties.put(CommonUtils.keyOf(PropertyKeys.categoryKey), categoryName);
      }

      tracker.trackWithOptions(eventResId, CommonUtils.toTrackingProperties(properties));
      this.transactionService.addUpcomingTransaction(callback, transaction);
   }

   public final void editTransaction(ActionCallback callback, UpcomingTransaction transaction) {
      this.showHUD(this.getString(R.string.edit_ut_running));
      this.transactionService.editUpcomingTransaction(callback, transaction);
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onDestroy() {
      this.showHUD((String)null);
      super.onDestroy();
   }

   /**
    * Keeps the type and the check number consistent. A non-null number forces the Check type, a
    * null number turns a Check type into null, and any other type is left alone. Example: a Check
    * with a null number ends with type null, and a null type given a number ends as Check.
    */
   public static void updateCheckNumber(UpcomingTransaction transaction, String checkNumber) {
      TransactionType type = transaction.getType();
      boolean isCheck;
      if (type != null && type == TransactionType.Check) {
         isCheck = true;
      } else {
         isCheck = false;
      }

      if (checkNumber != null && !isCheck) {
         type = TransactionType.Check;
      } else if (checkNumber == null && isCheck) {
         type = null;
      }

      transaction.setType(type);
      transaction.setCheckNumber(checkNumber);
   }
}
