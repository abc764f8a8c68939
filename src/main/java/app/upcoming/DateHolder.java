package app.upcoming;

import com.pelnenex.data.shared.client.PelnenexDate;

/**
 * Mutable box for one PelnenexDate; date stays null until assigned.
 */
public final class DateHolder {
  public PelnenexDate date;
}
