/*
 * Glide-style target that shows loaded images in one ImageView and tracks any Animatable result so
 * that pause and resume can stop and start it. The current request is kept as a tag on the view,
 * where getRequest finds it again. Size requests are answered at once when the view's size, layout
 * params and padding give a usable width and height. Otherwise they are queued on the SizeDetector
 * until a pre-draw listener fires. clearView undoes that queueing, stops any animation and resets
 * the image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;

public final class ImageViewTarget implements ImageTarget {
    public final byte viewType;
  public final ImageView view;
  public final SizeDetector sizeDetector;

  /**
   * Holds the started animation, or null when the last resource was not Animatable or the view was
   * cleared.
   */
  public Animatable animatable;

  public ImageViewTarget(ImageView view, byte type) {
      viewType = type;
    this.view = view;
    // One SizeDetector per target holds the pending size callbacks and the single pre-draw
    // listener.
    sizeDetector = new SizeDetector(view);
  }

  // Mode 0 shows bitmaps, every other mode shows drawables.
  public final void setResource(Object resource) {
      switch(viewType) {
          case 0: {
              view.setImageBitmap((Bitmap) resource);
              break;
          }
          default: {
              view.setImageDrawable((Drawable) resource);
          }
      }
  }

  @Override
    public final void onDestroy() {
      }

      @Override
        public final void setRequest(hc1 request) {
          // Keyed by a dedicated id, so the view's plain setTag slot is left untouched.
          view.setTag(R.id.glide_custom_view_target_tag, request);
        }

        @Override
          public final hc1 getRequest() {
            final Object tag = view.getTag(R.id.glide_custom_view_target_tag);
            if (tag == null) {
              return null;
            } else if (tag instanceof hc1) {
              return (hc1) tag;
            } else {
              CypherUtil.warn("You must not call setTag() on a view Glide is targeting");
              return null;
            }
          }

          @Override
            public final void getSize(gk1 cb) {
              SizeDetector detector = this.sizeDetector;
              ArrayList callbacks = detector.callbacks;
              View targetView = detector.view;
              // Padding is summed per axis and passed to resolveDimension along with the current
              // view size and the layout param; missing layout params count as 0.
              int paddingLeft = targetView.getPaddingLeft();
              int horizontalPadding = targetView.getPaddingRight() + paddingLeft;
              ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
              int paramWidth = layoutParams != null ? layoutParams.width : 0;
              int width = detector.resolveDimension(targetView.getWidth(), paramWidth, horizontalPadding);
              int paddingTop = targetView.getPaddingTop();
              int verticalPadding = targetView.getPaddingBottom() + paddingTop;
              ViewGroup.LayoutParams heightParams = targetView.getLayoutParams();
              int paramHeight = heightParams != null ? heightParams.height : 0;
              int height = detector.resolveDimension(targetView.getHeight(), paramHeight, verticalPadding);
              // Size not known yet: wait for the next pre-draw pass.
              if (width <= 0 && width != Integer.MIN_VALUE || height <= 0 && height != Integer.MIN_VALUE) {
                // Each callback is queued at most once, and only one pre-draw listener is
                // installed however many callbacks wait.
                if (!callbacks.contains(cb)) {
                  callbacks.add(cb);
                }
                if (detector.layoutListener == null) {
                  targetView.getViewTreeObserver().addOnPreDrawListener(detector.layoutListener = new PreDrawSizeListener(detector));
                }
                return;
              }
              // Reached only when each size is positive or Integer.MIN_VALUE; e.g. width
              // Integer.MIN_VALUE with height 200 comes straight here, while width 0 is queued.
              cb.l(width, height);
            }

            @Override
              public final void onLoadFailed(Drawable errorDrawable) {
                // setResource(null) clears the old image first, as a null bitmap in mode 0, before
                // the error drawable is shown.
                setResource(null);
                animatable = null;
                view.setImageDrawable(errorDrawable);
              }

              @Override
                public final void resume() {
                  if (animatable != null) {
                    animatable.start();
                  }
                }

                @Override
                public final void pause() {
                  if (animatable != null) {
                    animatable.stop();
                  }
                }

                @Override
                  public final void clearView(Drawable errorDrawable) {
                    SizeDetector detector = this.sizeDetector;
                    ViewTreeObserver viewTreeObserver = detector.view.getViewTreeObserver();
                    // Only a live observer can be modified; the reference is cleared either way,
                    // so the next getSize installs a fresh listener.
                    if (viewTreeObserver.isAlive()) {
                      viewTreeObserver.removeOnPreDrawListener(detector.layoutListener);
                    }
                    detector.layoutListener = null;
                    // Dropping the queued callbacks means none of them gets a size after the view
                    // is cleared.
                    detector.callbacks.clear();
                    if (animatable != null) {
                      animatable.stop();
                    }
                    setResource(null);
                    animatable = null;
                    view.setImageDrawable(errorDrawable);
                  }

                  @Override
                    public final void setDrawable(Drawable drawable) {
                      setResource(null);
                      animatable = null;
                      view.setImageDrawable(drawable);
                    }

                    @Override
                    public final void removeCallback(gk1 cb) {
                           // Removes cb from the pending list that getSize fills.
                           sizeDetector.callbacks.remove(cb);
                           }

           @Override
          public final void onResourceReady(Object resource,
                                            ft1 glideAnimation) {
              // When glideAnimation.i(resource, this) returns true, setResource is skipped and
              // only the Animatable tracking runs.
              if (glideAnimation != null && glideAnimation.i(resource,
                                                                                         this))
              {
                  if (resource instanceof Animatable) {
                      animatable = (Animatable) resource;
                      animatable.start();
                  } else {
                      animatable = null;
                  }
                  return;
              }

            // Otherwise the resource is shown directly, and an Animatable one starts at once.
            setResource(resource);
              if (resource instanceof Animatable) {
                  animatable = (Animatable) resource;
                  animatable.start();
              } else {
                  animatable = null;
              }
          }

            @Override
              public final String toString() {
                return "Target for: " + view;
              }
            }
