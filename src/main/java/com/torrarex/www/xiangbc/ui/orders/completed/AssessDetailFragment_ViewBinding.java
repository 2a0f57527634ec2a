/*
 * Connects the assessment fragment's annotated view fields to views found under a given root, and
 * clears them again. The constructor looks up every id with the required-view helpers, which throw
 * when a view is missing or has the wrong type. The layout must therefore contain each of these
 * ids. unbind nulls every field and the stored target, so it may run only once per binding. The
 * fragment's view fields cannot be used after it runs.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.RatingBarView;

public class AssessDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings have already been cleared.
   */
  private AssessDetailFragment target;

  /**
   * source is the root of the fragment's inflated layout, and every id below is searched for under
   * it.
   */
  public AssessDetailFragment_ViewBinding(AssessDetailFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup or the
    // type check fails.
    target.mTvPsgerName = Utils.findRequiredViewAsType(source, R.id.tv_psger_name, "field 'mTvPsgerName'", TextView.class);
    target.mTvPsgerCreditValue = Utils.findRequiredViewAsType(source, R.id.tv_psger_credit_value, "field 'mTvPsgerCreditValue'", TextView.class);
    target.mRbvDriverPunctuality = Utils.findRequiredViewAsType(source, R.id.rbv_driver_punctuality, "field 'mRbvDriverPunctuality'", RatingBarView.class);
    target.mTvDriverPunctuality = Utils.findRequiredViewAsType(source, R.id.tv_driver_punctuality, "field 'mTvDriverPunctuality'", TextView.class);
    target.mRbvDriverService = Utils.findRequiredViewAsType(source, R.id.rbv_driver_service, "field 'mRbvDriverService'", RatingBarView.class);
    target.mTvDriverService = Utils.findRequiredViewAsType(source, R.id.tv_driver_service, "field 'mTvDriverService'", TextView.class);
    target.mRbvCarHealth = Utils.findRequiredViewAsType(source, R.id.rbv_car_health, "field 'mRbvCarHealth'", RatingBarView.class);
    target.mTvCarHealth = Utils.findRequiredViewAsType(source, R.id.tv_car_health, "field 'mTvCarHealth'", TextView.class);
    target.mRbvCarCondition = Utils.findRequiredViewAsType(source, R.id.rbv_car_condition, "field 'mRbvCarCondition'", RatingBarView.class);
    target.mTvCarCondition = Utils.findRequiredViewAsType(source, R.id.tv_car_condition, "field 'mTvCarCondition'", TextView.class);
    target.mLlAssessesForMotorcade = Utils.findRequiredViewAsType(source, R.id.ll_assesses_for_motorcade, "field 'mLlAssessesForMotorcade'", LinearLayout.class);
    target.mRcvTags = Utils.findRequiredViewAsType(source, R.id.rcv_tags, "field 'mRcvTags'", RecyclerView.class);
    target.mTvAssessContent = Utils.findRequiredViewAsType(source, R.id.tv_assess_content, "field 'mTvAssessContent'", TextView.class);
    target.mRcvPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_photos, "field 'mRcvPhotos'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvDrivers = Utils.findRequiredViewAsType(source, R.id.tv_drivers, "field 'mTvDrivers'", TextView.class);
    target.tvServiceAttitudeScore = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude_score, "field 'tvServiceAttitudeScore'", TextView.class);
    target.tvIsUseApp = Utils.findRequiredViewAsType(source, R.id.tv_is_use_app, "field 'tvIsUseApp'", TextView.class);
    target.tvAssessNoteLabel = Utils.findRequiredViewAsType(source, R.id.tv_assess_note_label, "field 'tvAssessNoteLabel'", TextView.class);
    target.llAssessNote = Utils.findRequiredViewAsType(source, R.id.ll_assess_note, "field 'llAssessNote'", LinearLayout.class);
    target.tvAssessNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_assess_note_content, "field 'tvAssessNoteContent'", TextView.class);
    target.llKeFuAssess = Utils.findRequiredViewAsType(source, R.id.ll_kefu_assess, "field 'llKeFuAssess'", LinearLayout.class);
    // This is the one lookup without a type cast, because the field is declared as a plain View.
    target.lineKefuAssess = Utils.findRequiredView(source, R.id.line_kefu_assess, "field 'lineKefuAssess'");
  }

  @Override
  public void unbind() {
    AssessDetailFragment target = this.target;
    // A second unbind reaches this check and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so the fragment no longer
    // holds the destroyed view hierarchy.
    target.mTvPsgerName = null;
    target.mTvPsgerCreditValue = null;
    target.mRbvDriverPunctuality = null;
    target.mTvDriverPunctuality = null;
    target.mRbvDriverService = null;
    target.mTvDriverService = null;
    target.mRbvCarHealth = null;
    target.mTvCarHealth = null;
    target.mRbvCarCondition = null;
    target.mTvCarCondition = null;
    target.mLlAssessesForMotorcade = null;
    target.mRcvTags = null;
    target.mTvAssessContent = null;
    target.mRcvPhotos = null;
    target.mTvTime = null;
    target.mTvOrderNumber = null;
    target.mTvDrivers = null;
    target.tvServiceAttitudeScore = null;
    target.tvIsUseApp = null;
    target.tvAssessNoteLabel = null;
    target.llAssessNote = null;
    target.tvAssessNoteContent = null;
    target.llKeFuAssess = null;
    target.lineKefuAssess = null;
  }
}
