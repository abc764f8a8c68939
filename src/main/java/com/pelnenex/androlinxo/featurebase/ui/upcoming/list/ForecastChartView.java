/*
 * Draws an account's forecast balances as a row of vertical bars around a horizontal zero line,
 * one bar per balance. setForecast stores the data and rescans it for the lowest and highest
 * balance. Threshold and current-day changes only redraw, using the stored bounds. The first bar
 * and the bars at the forecast's minimum and notice indexes use the primary paints, and the rest
 * use the secondary ones. Each bar takes its positive or negative paint by whether its balance is
 * above the low-balance threshold. While attached to a window, the view listens on the default
 * EventBus for date events that move the current-day dot.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.dialog.DateFormatter;
import app.text.CommonUtils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast;

import java.util.ArrayList;

import app.upcoming.DateHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForecastChartView extends View {
   public BankAccountForecast forecast;
   public final Paint currentDayPaint;
   public final Paint secondaryNegativePaint;
   public final Paint primaryPositivePaint;
   public final Paint baselinePaint;
   public final Paint secondaryPositivePaint;
   public final Paint primaryNegativePaint;
   /**
    * The bar index that gets the current-day dot. It is one more than the day offset from today,
    * so today marks bar 1.
    */
   public int currentDayIndex;
   /**
    * A balance must exceed this strictly to get a positive paint; a balance equal to it counts as
    * negative.
    */
   public float lowBalanceThreshold = 0.0F;
   /**
    * Both bounds start at zero before each scan, so minBalance stays at or below zero and
    * maxBalance at or above it; the zero line is placed from them.
    */
   public float minBalance;
   public float maxBalance;

   public ForecastChartView(Context context, AttributeSet attrs) {
      super(context, attrs);
      new RectF();
      this.currentDayPaint = new Paint();
      this.currentDayPaint.setColor(CommonUtils.getColorCompat(R.color.primarySystem));
      this.baselinePaint = new Paint();
      this.baselinePaint.setColor(CommonUtils.getColorCompat(R.color.tertiarySystem));
      this.baselinePaint.setStrokeWidth((float)CommonUtils.dpToPx(1));
      this.secondaryPositivePaint = this.getPaintRect();
      this.secondaryPositivePaint.setColor(CommonUtils.getColorCompat(R.color.secondaryPositive));
      this.primaryPositivePaint = this.getPaintRect();
      this.primaryPositivePaint.setColor(CommonUtils.getColorCompat(R.color.primaryPositive));
      this.secondaryNegativePaint = this.getPaintRect();
      this.secondaryNegativePaint.setColor(CommonUtils.getColorCompat(R.color.secondaryNegative));
      this.primaryNegativePaint = this.getPaintRect();
      this.primaryNegativePaint.setColor(CommonUtils.getColorCompat(R.color.primaryNegative));
   }

   /**
    * Builds a filled paint with no stroke. Each caller replaces its colour.
    */
   private Paint getPaintRect() {
      Paint paint = new Paint();
      paint.setColor(CommonUtils.getColorCompat(R.color.tertiarySystem));
      paint.setStrokeWidth((float)CommonUtils.dpToPx(1));
      paint.setStyle(Paint.Style.FILL);
      paint.setStrokeWidth(0.0F);
      return paint;
   }

   public void setForecast(BankAccountForecast forecast) {
      this.forecast = forecast;
      this.updateBounds(true);
   }

   /**
    * An equal value returns early to skip a redraw. Bounds are not rescanned because they don't
    * depend on the threshold.
    */
   public void setLowBalanceThreshold(float threshold) {
      if (threshold != this.lowBalanceThreshold) {
         this.lowBalanceThreshold = threshold;
         this.updateBounds(false);
      }
   }

   /**
    * true rescans the balances for the bounds, and false only redraws. With no forecast or no
    * balance list it does nothing, not even a redraw. Example: balances 120, -30 and 80 give min
    * -30 and max 120; all-positive balances give min 0.
    */
   public final void updateBounds(boolean recalculate) {
      if (this.forecast != null && this.forecast.getBalances() != null) {
         if (recalculate) {
            this.minBalance = 0.0F;
            this.maxBalance = 0.0F;
            for (Double balance : this.forecast.getBalances()) {
               if (balance < this.minBalance) {
                  this.minBalance = balance.floatValue();
               }

               if (balance > this.maxBalance) {
                  this.maxBalance = balance.floatValue();
               }
            }
         }

         // invalidate may only be called on the UI thread, so other threads use postInvalidate.
         if (Looper.getMainLooper().equals(Looper.myLooper())) {
            this.invalidate();
         } else {
            this.postInvalidate();
         }
      }
   }

   /**
    * Turns the event date into a day offset from today and stores offset + 1. It redraws only when
    * the dot actually moves, and a null date is ignored.
    */
   @Subscribe
   public void onCurrentDayChange(DateHolder event) {
      if (event.date != null) {
         int dayOffset = (int)DateFormatter.INSTANCE.daysBetween(PelnenexDate.today(), event.date);
         if (this.currentDayIndex - 1 != dayOffset) {
            this.currentDayIndex = dayOffset + 1;
            this.updateBounds(false);
         }
      }
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.forecast != null && this.forecast.getBalances() != null && this.forecast.getBalances().size() != 0) {
         int chartWidth = this.getWidth() - this.getPaddingStart() - this.getPaddingEnd();
         int chartHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
         ArrayList<Double> balances = this.forecast.getBalances();
         // chartWidth / size is integer division, truncated before the float conversion. Example:
         // 300 px over 7 balances gives a 42 px slot, a 16.8 px gap and a 25.2 px bar, with the
         // remainder left at the end.
         float slotWidth = chartWidth / balances.size();
         float gap = slotWidth / 2.5F;
         float barWidth = slotWidth - gap;
         float range = this.maxBalance - this.minBalance;
         float top = (float)this.getPaddingTop();
         float height = (float)chartHeight;
         // vertical position of the zero balance line
         float baselineY = range == 0.0F ? height + top : height - (range - this.maxBalance) / range * height + top;
         canvas.drawLine((float)this.getPaddingStart(), baselineY, (float)(this.getPaddingStart() + chartWidth), baselineY, this.baselinePaint);
         // Starting half a gap in centres each bar in its slot.
         float barLeft = gap / 2.0F + (float)this.getPaddingStart();
         int minimumIndex;
         // A missing index defaults to 0, the bar that is highlighted anyway.
         if (this.forecast != null && this.forecast.getMinimumBalanceIndex() != null) {
            minimumIndex = this.forecast.getMinimumBalanceIndex();
         } else {
            minimumIndex = 0;
         }

         int noticeIndex;
         if (this.forecast != null && this.forecast.getNoticeBalanceIndex() != null) {
            noticeIndex = this.forecast.getNoticeBalanceIndex();
         } else {
            noticeIndex = 0;
         }

         for(int index = 0; index < balances.size(); ++index) {
            Double balance = balances.get(index);
            boolean highlighted;
            if (index != 0 && index != minimumIndex && index != noticeIndex) {
               highlighted = false;
            } else {
               highlighted = true;
            }

            boolean aboveThreshold;
            if (balance > (double)this.lowBalanceThreshold) {
               aboveThreshold = true;
            } else {
               aboveThreshold = false;
            }

            Path barPath;
            Paint barPaint;
            // Positive bars grow up from the zero line in proportion to maxBalance, so the largest
            // balance reaches the top padding; only their top corners are rounded. Zero and
            // negative balances take the other branch.
            if (balance > 0.0D) {
               float ratio = balance.floatValue() * (1.0F / this.maxBalance);
               barPath = createBarPath(barLeft, baselineY - (baselineY - (float)this.getPaddingTop()) * ratio, barLeft + barWidth, baselineY, true, true, false, false);
               if (highlighted) {
                  if (aboveThreshold) {
                     barPaint = this.primaryPositivePaint;
                  } else {
                     barPaint = this.primaryNegativePaint;
                  }
               } else if (aboveThreshold) {
                  barPaint = this.secondaryPositivePaint;
               } else {
                  barPaint = this.secondaryNegativePaint;
               }

               canvas.drawPath(barPath, barPaint);
            } else {
               // Negative bars grow down in proportion to minBalance; both values are negative, so
               // the ratio is positive. The lowest balance reaches the bottom padding, and only
               // bottom corners are rounded. Example: -25 with min -50 reaches halfway from the
               // zero line to the bottom.
               float ratio = balance.floatValue() * (1.0F / this.minBalance);
               barPath = createBarPath(barLeft, baselineY, barLeft + barWidth, baselineY + ((float)(this.getPaddingTop() + chartHeight) - baselineY) * ratio, false, false, true, true);
               if (highlighted) {
                  if (aboveThreshold) {
                     barPaint = this.primaryPositivePaint;
                  } else {
                     barPaint = this.primaryNegativePaint;
                  }
               } else if (aboveThreshold) {
                  barPaint = this.secondaryPositivePaint;
               } else {
                  barPaint = this.secondaryNegativePaint;
               }

               canvas.drawPath(barPath, barPaint);
            }

            // The dot is centred on the zero line within the bar, with a radius of a third of the
            // bar width.
            if (index == this.currentDayIndex) {
               canvas.drawCircle(barWidth / 2.0F + barLeft, baselineY, barWidth / 3.0F, this.currentDayPaint);
            }

            // barLeft advances by whole slots, so the space between neighbouring bars equals one
            // gap.
            barLeft += slotWidth;
         }

      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      EventBus.getDefault().register(this);
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      EventBus.getDefault().unregister(this);
   }

   /**
    * Traces a closed rectangle starting just below its top-right corner, then the top, left,
    * bottom and right edges in turn. Each corner flag picks either a quadratic curve with its
    * control point at the corner, or two straight segments through the corner. Radii are capped at
    * 10 px and at half the width or height, so for non-negative sizes the straight middle parts
    * are never negative. Example: width 25.2 and height 8 give radii 10 and 4, inner width 5.2 and
    * inner height 0.
    */
   public static Path createBarPath(float left, float top, float right, float bottom, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft) {
      Path path = new Path();
      float width = right - left;
      float height = bottom - top;
      float radiusX = width / 2.0F;
      float radiusY = 10.0F;
      if (!(10.0F > radiusX)) {
         radiusX = 10.0F;
      }

      float halfHeight = height / 2.0F;
      if (10.0F > halfHeight) {
         radiusY = halfHeight;
      }

      float innerWidth = width - radiusX * 2.0F;
      float innerHeight = height - radiusY * 2.0F;
      path.moveTo(right, top + radiusY);
      if (roundTopRight) {
         path.rQuadTo(0.0F, -radiusY, -radiusX, -radiusY);
      } else {
         path.rLineTo(0.0F, -radiusY);
         path.rLineTo(-radiusX, 0.0F);
      }

      path.rLineTo(-innerWidth, 0.0F);
      if (roundTopLeft) {
         path.rQuadTo(-radiusX, 0.0F, -radiusX, radiusY);
      } else {
         path.rLineTo(-radiusX, 0.0F);
         path.rLineTo(0.0F, radiusY);
      }

      path.rLineTo(0.0F, innerHeight);
      if (roundBottomLeft) {
         path.rQuadTo(0.0F, radiusY, radiusX, radiusY);
      } else {
         path.rLineTo(0.0F, radiusY);
         path.rLineTo(radiusX, 0.0F);
      }

      path.rLineTo(innerWidth, 0.0F);
      if (roundBottomRight) {
         path.rQuadTo(radiusX, 0.0F, radiusX, -radiusY);
      } else {
         path.rLineTo(radiusX, 0.0F);
         path.rLineTo(0.0F, -radiusY);
      }

      path.rLineTo(0.0F, -innerHeight);
      path.close();
      return path;
   }
}
