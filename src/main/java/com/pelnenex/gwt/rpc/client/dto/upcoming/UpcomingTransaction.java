package com.pelnenex.gwt.rpc.client.dto.upcoming;

import com.pelnenex.data.shared.client.DateUtils;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.data.shared.client.pfm.bank.TransactionType;
import com.pelnenex.gwt.rpc.client.dto.EntityInfo;
import com.pelnenex.gwt.rpc.client.exception.TechnicalException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Definition of an Upcoming Transaction ({@code UT}) and its reference to the TemporalExpression
 * defining its schedule.
 *
 * <p>Each UT instance computed from its TemporalExpression is modeled by an
 * UpcomingTransactionOccurrence. Occurrences whose date has been modified are kept in
 * the list of modified occurrences and replace the computed ones with the same original date.</p>
 */
public class UpcomingTransaction extends EntityInfo {

  private String accountId;

  private double amount;

  private Long categoryId;

  private String checkNumber;

  private boolean createdByUser;

  private String extFttcCode;

  private String extRawData;

  private String label;

  /**
   * Last matched transaction, no need to compute occurrences prior to that
   * date
   */
  private PelnenexDate lastMatchedDate;

  /**
   * Occurrences replacing the computed occurrences that have the same original date
   */
  private ArrayList<UpcomingTransactionOccurrence> modifiedOccurrences = new ArrayList<UpcomingTransactionOccurrence>();

  private String originalLabel;

  private Boolean externalCardPayment;

  private String reference;

  private String sourceAccountUid;

  private TemporalExpression temporalExpression;

  private TransactionType type;

  public UpcomingTransaction() {
    super();
  }

  public UpcomingTransaction(final String id) {
    super();
    setId(id);
  }

  /**
   * Copies the UT's account, amount, category, check number and label into the occurrence and
   * links it back to this UT. The occurrence is changed in place and returned.
   */
  private UpcomingTransactionOccurrence fill(final UpcomingTransactionOccurrence input) {
    input.setAccountId(accountId);
    input.setAmount(amount);
    input.setCategoryId(categoryId);
    input.setCheckNumber(checkNumber);
    input.setLabel(label);
    input.setUpcomingTransaction(this);
    return input;
  }

  /**
   * Fills every element in place and returns the same list.
   */
  private ArrayList<UpcomingTransactionOccurrence> fill(final ArrayList<UpcomingTransactionOccurrence> list) {
    for (UpcomingTransactionOccurrence input : list) {
      // Fill with the info from the UT
      fill(input);
    }
    return list;
  }

  /**
   * Returns the earliest occurrence found from date onward, using the matching tolerances. Returns
   * null when the schedule has no next occurrence and no end date, or when the end date is passed
   * before one is found. temporalExpression must be set before calling.
   */
  public UpcomingTransactionOccurrence nextOccurrenceAfter(PelnenexDate date) throws NullPointerException,
      TechnicalException {
    if (date == null) {
      throw new NullPointerException("date should not be null");
    }
    UpcomingTransactionOccurrence result = null;
    // The loop stops once date moves past the end date, so a schedule with an end date always
    // terminates.
    while (result == null
        && (temporalExpression.getEndDate() == null || temporalExpression.getEndDate().compareTo(date) >= 0)) {
      // Go back in the past by the matching tolerance
      PelnenexDate myDate = DateUtils.addDays(date, -temporalExpression.getDaysAfterMatching());

      // With daysAfterMatching 2 and date the 10th, the schedule is asked from the 8th, so an
      // occurrence due on the 9th can still be found.
      PelnenexDate occurrenceDate = temporalExpression.nextOccurrenceAfter(myDate);
      if (occurrenceDate == null) {
        if (temporalExpression.getEndDate() == null) {
          // No next occurrence and no end date to search up to
          return null;
        }
        // Falling back to the end date lets the range search still pick up modified occurrences up
        // to it.
        occurrenceDate = temporalExpression.getEndDate();
      }
      // Take max(date, occurrenceDate)
      if (date.compareTo(occurrenceDate) > 0) {
        occurrenceDate = date;
      }
      // Find all occurrences between date and occurrenceDate
      ArrayList<UpcomingTransactionOccurrence> occurrences = occurrencesFromTo(date, occurrenceDate, false, true);
      // Both dates are non-null here, so null means the TE could not compute the occurrences.
      if (occurrences == null) {
        throw new TechnicalException(
            "Impossible to get the occurrences between [" + date + "] and [" + occurrenceDate + "]");
      }
      if (occurrences.isEmpty()) {
        // Nothing found up to occurrenceDate: try again after occurrenceDate + 1 day
        date = DateUtils.addDays(occurrenceDate, 1);
        continue;
      }
      result = occurrences.get(0);
    }
    return result;
  }

  /**
   * Returns null when a date or the temporal expression is missing, or when the TE cannot compute.
   * Returns an empty list when the whole range is already matched. Computed occurrences are filled
   * from this UT, while modified ones are returned as stored.
   */
  public ArrayList<UpcomingTransactionOccurrence> occurrencesFromTo(PelnenexDate fromDate, PelnenexDate toDate,
      boolean includeDatewiseModifiedOccurrences, boolean isMatching) {
    if (fromDate == null || toDate == null || temporalExpression == null) {
      // Returns null in case of missing parameters
      return null;
    }
    // Start after the last matched date when it falls in the requested range
    PelnenexDate myDate = lastMatchedDate != null && lastMatchedDate.compareTo(fromDate) >= 0 ? DateUtils.addDays(
        lastMatchedDate, 1) : fromDate;
    // With lastMatchedDate the 10th and a range of the 5th to the 8th, the start becomes the 11th,
    // which is past the end, so nothing is left.
    if (myDate.compareTo(toDate) > 0) {
      return new ArrayList<>();
    }
    // Asks the TE the theoretical occurrences between myDate and toDate
    ArrayList<UpcomingTransactionOccurrence> result = temporalExpression.occurrencesFromTo(myDate, toDate, isMatching);
    if (result == null) {
      // The TE is not able to give back the occurrences
      return null;
    }

    // 1- Remove the matched occurrences
    if (lastMatchedDate != null) {
      for (Iterator<UpcomingTransactionOccurrence> it = result.iterator(); it.hasNext(); ) {
        // The early break assumes the TE returns occurrences in ascending expected date order.
        if (it.next().getExpectedDate().compareTo(lastMatchedDate) <= 0) {
          it.remove();
        } else {
          break;
        }
      }
    }

    if (modifiedOccurrences == null || modifiedOccurrences.size() == 0) {
      // No modified occurrence: just has to return the computed occurrences
      return fill(result);
    }

    // 2- Remove the theoretical occurrences which have been replaced by a modified occurrence
    ArrayList<UpcomingTransactionOccurrence> toReturn = new ArrayList<UpcomingTransactionOccurrence>();
    for (UpcomingTransactionOccurrence upcoming : result) {
      UpcomingTransactionOccurrence found = null;
      for (UpcomingTransactionOccurrence modified : modifiedOccurrences) {
        // Replacement is keyed on the original date, so a modified occurrence hides its computed
        // twin even when its new date lies outside the range.
        if (upcoming.getOriginalDate().equals(modified.getOriginalDate())) {
          found = modified;
          break;
        }
      }
      if (found == null) {
        toReturn.add(fill(upcoming));
      }
    }
    result = toReturn;

    // 3- Add the modified occurrences falling in the range, widened by the matching tolerances when matching
    myDate = fromDate;
    if (isMatching) {
      // With fromDate the 10th and daysAfterMatching 3, the start widens to the 7th.
      // daysBeforeMatching extends the end the same way.
      myDate = DateUtils.addDays(myDate, -temporalExpression.getDaysAfterMatching());
    }
    // Modified occurrences on or before the last matched date are never added back.
    if (lastMatchedDate != null && lastMatchedDate.compareTo(myDate) >= 0) {
      myDate = DateUtils.addDays(lastMatchedDate, 1);
    }
    PelnenexDate myOtherDate = toDate;
    if (isMatching) {
      myOtherDate = DateUtils.addDays(myOtherDate, temporalExpression.getDaysBeforeMatching());
    }
    for (UpcomingTransactionOccurrence modified : modifiedOccurrences) {
      if (modified.getModifiedDate() != null) {
        if (modified.getModifiedDate().isBetween(myDate, myOtherDate, true)) {
          result.add(modified);
        }
      } else {
        // Occurrences without a modified date are only added on request
        if (includeDatewiseModifiedOccurrences && modified.getOriginalDate().isBetween(myDate, myOtherDate, true)) {
          result.add(modified);
        }
      }
    }
    // Computed and modified entries are mixed here, so the list is sorted again by the
    // occurrences' natural order.
    Collections.sort(result);
    return result;
  }

  @Override
  public String toString() {
    final StringBuffer result = new StringBuffer();
    result.append("UpcomingTransaction{");
    result.append("amount=").append(amount);
    result.append(", label='").append(label);
    result.append("', originalLabel='").append(originalLabel);
    result.append("', temporalExpression=").append(temporalExpression);
    result.append(", lastMatchedDate=").append(lastMatchedDate);
    result.append(", externalCardPayment=").append(externalCardPayment);
    result.append(", reference='").append(reference);
    result.append("'}");
    return result.toString();
  }

  public String getAccountId() {
    return accountId;
  }

  public double getAmount() {
    return amount;
  }

  public Long getCategoryId() {
    return categoryId;
  }

  public String getCheckNumber() {
    return checkNumber;
  }

  public String getExtFttcCode() {
    return extFttcCode;
  }

  public String getExtRawData() {
    return extRawData;
  }

  public String getLabel() {
    return label;
  }

  public PelnenexDate getLastMatchedDate() {
    return lastMatchedDate;
  }

  public ArrayList<UpcomingTransactionOccurrence> getModifiedOccurrences() {
    return modifiedOccurrences;
  }

  public String getOriginalLabel() {
    return originalLabel;
  }

  public String getReference() {
    return reference;
  }

  public String getSourceAccountUid() {
    return sourceAccountUid;
  }

  public TemporalExpression getTemporalExpression() {
    return temporalExpression;
  }

  public TransactionType getType() {
    return type;
  }

  public boolean isCreatedByUser() {
    return createdByUser;
  }

  public Boolean isExternalCardPayment() {
    return externalCardPayment;
  }

  public void setAccountId(final String accountId) {
    this.accountId = accountId;
  }

  public void setAmount(final double amount) {
    this.amount = amount;
  }

  public void setCategoryId(final Long categoryId) {
    this.categoryId = categoryId;
  }

  public void setCheckNumber(final String checkNumber) {
    this.checkNumber = checkNumber;
  }

  public void setCreatedByUser(final boolean createdByUser) {
    this.createdByUser = createdByUser;
  }

  public void setExtFttcCode(final String extFttcCode) {
    this.extFttcCode = extFttcCode;
  }

  public void setExtRawData(final String extRawData) {
    this.extRawData = extRawData;
  }

  public void setExternalCardPayment(final Boolean externalCardPayment) {
    this.externalCardPayment = externalCardPayment;
  }

  public void setLabel(final String label) {
    this.label = label;
  }

  public void setLastMatchedDate(final PelnenexDate lastMatchedDate) {
    this.lastMatchedDate = lastMatchedDate;
  }

  public void setOriginalLabel(final String originalLabel) {
    this.originalLabel = originalLabel;
  }

  public void setReference(final String reference) {
    this.reference = reference;
  }

  public void setSourceAccountUid(final String sourceAccountUid) {
    this.sourceAccountUid = sourceAccountUid;
  }

  public void setTemporalExpression(final TemporalExpression temporalExpression) {
    this.temporalExpression = temporalExpression;
  }

  public void setType(final TransactionType type) {
    this.type = type;
  }
}
