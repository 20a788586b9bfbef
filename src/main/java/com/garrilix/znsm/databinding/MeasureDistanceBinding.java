/*
 * Gives the measure-distance screen typed, non-null references to its camera, text and button
 * views, plus a bindable click handler, all built from the measure_distance layout. Callers get an
 * instance from one of the static inflate or bind factories, and each of these ends in the
 * library's inflateInternal or bind with the layout id. The concrete subclass supplies setListener
 * and the view lookup.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.measure_distance.MeasureDistanceFragment;
import com.otaliastudios.cameraview.CameraView;

public abstract class MeasureDistanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView angleTv;

  @NonNull
  public final ShapeImageView backIv;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ShapeTextView confirmBtn;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ShapeTextView resetBtn;

  @NonNull
  public final ShapeTextView saveBtn;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final TextView switchTv;

  @NonNull
  public final ShapeTextView tipTv;

  @Bindable
  protected MeasureDistanceFragment.ClickHandler listener;

  /**
   * The subclass passes the views in the fixed order of its mapped-bindings array;
   * _localFieldCount is the number of observable fields the base class tracks, which the subclass
   * gives as zero.
   */
  protected MeasureDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView angleTv, ShapeImageView backIv, CameraView cameraView, FrameLayout cameraPreview,
      ImageView centerIv, TextView distanceTv, ShapeTextView confirmBtn, FrameLayout flTranslucent,
      ShapeView heightBgView, ShapeTextView resetBtn, TextView resultDistanceTv,
      TextView resultHeightTv, ShapeTextView saveBtn, ShapeLinearLayout tabLayout,
      TextView heightTv, TextView switchTv, ShapeTextView tipTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angleTv = angleTv;
    this.backIv = backIv;
    this.cameraView = cameraView;
    this.distanceTv = distanceTv;
    this.confirmBtn = confirmBtn;
    this.flTranslucent = flTranslucent;
    this.resetBtn = resetBtn;
    this.saveBtn = saveBtn;
    this.heightTv = heightTv;
    this.switchTv = switchTv;
    this.tipTv = tipTv;
  }

  public abstract void setListener(@Nullable MeasureDistanceFragment.ClickHandler listener);

  @NonNull
  public static MeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the process-wide default binding component, which may be null, and delegates to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeasureDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout parameters and the caller adds the view itself.
    return ViewDataBinding.<MeasureDistanceBinding>inflateInternal(inflater, R.layout.measure_distance,
      root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view stays detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<MeasureDistanceBinding>inflateInternal(inflater, R.layout.measure_distance,
      null, false, component);
  }

  public static MeasureDistanceBinding bind(@NonNull View view) {
    // Meant for a view already inflated from measure_distance; it uses the default component, as
    // the inflate shortcuts do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeasureDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind looks up or builds the binding for this layout id, and the cast narrows
    // it to this type.
    return (MeasureDistanceBinding)bind(component, view, R.layout.measure_distance);
  }
}
