/*
 * Shows banks in a RecyclerView list whose updates are diffed by BankDiffCallback. Each row is
 * inflated from item_bank and held by a BankViewHolder, which attaches a BankClickListener and, on
 * bind, shows the bank name and loads the logo URL into the logo view with Glide. Before the load,
 * the holder picks a request manager from the nearest fragment that contains the row, or else the
 * activity, or else the application context. The load applies fit-center and rounded-corner
 * transformations, plus a scale transformation matching the view's scale type. A letter tile made
 * from the name's first character fills the view while loading and after a failed load.
 */
package torlavia;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import avatar.LetterAvatarDrawable;

import bitmaptransform.CenterCropTransformation;
import bitmaptransform.CenterInsideTransformation;
import bitmaptransform.DownsampleMode;
import bitmaptransform.FitCenterTransformation;
import bitmaptransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import fragmentcompat.SupportActivity;
import fragmentcompat.SupportFragment;
import fragmentcompat.SupportFragmentManager;

import imagetarget.BitmapImageTarget;
import imagetarget.DrawableImageTarget;
import imagetarget.ImageTarget;

import imageutil.CallbackExecutors;
import imageutil.Threads;

import java.util.NoSuchElementException;
import java.util.Objects;

import requestmanager.ActivityLoadHook;
import requestmanager.ManagerFactory;
import requestmanager.RequestManagerLookup;

import requestoptions.RequestOptionsBase;

import ru.victoria.app.android.R;

import kotlin.jvm.internal.Intrinsics;

import sbp.payments.sdk.entity.BankDictionary;

import transformation.ImageTransformation;
import transformation.MultiTransformation;

import kotlin.jvm.functions.Function1;

public final class BankListAdapter extends ListAdapter<BankDictionary, RecyclerView.ViewHolder> {

    /**
     * BankClickListener calls this with the tapped BankDictionary and never with a null entry.
     */
    public final Function1 clickListener;

    public BankListAdapter(Function1 clickListener) {
        super(createDifferConfig());
        this.clickListener = clickListener;
    }

    /**
     * Builds the differ settings from BankDiffCallback and sets no custom executor.
     */
    private static AsyncDifferConfig<BankDictionary> createDifferConfig() {
        BankDiffCallback diffCallback = new BankDiffCallback();
        AsyncDifferConfig.Builder<BankDictionary> builder = new AsyncDifferConfig.Builder<>(diffCallback);
        // Falls back to one shared two-thread pool for background diffing.
        return builder.build();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026item_bank, parent, false)");
        return new BankViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a BankViewHolder, so this cast holds.
        BaseBankViewHolder baseBankViewHolder = (BaseBankViewHolder) holder;
        baseBankViewHolder.bind(position);

    }

    /**
     * Finds the logo and name views once and registers one click listener that lasts for the
     * holder's whole life.
     */
    public final class BankViewHolder extends BaseBankViewHolder {

        public final ImageView logoView;

        public final TextView nameView;

        /**
         * Corner radius in pixels from sbp_logo_radius, used by the rounded-corner transformation
         * on every logo load.
         */
        public final int logoRadius;

        public BankViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.logo);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.logo)");
            this.logoView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.bankName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.bankName)");
            this.nameView = (TextView) findViewById2;
            this.logoRadius = view.getContext().getResources().getDimensionPixelSize(R.dimen.sbp_logo_radius);
            // The listener resolves the bank when the row is tapped, so rebinding the holder needs
            // no new listener.
            view.setOnClickListener(new BankClickListener(BankListAdapter.this, this));

        }

        @Override
        public final void bind(int position) {
            // Reads from the current list at the given position; for a null entry nothing is
            // updated and the row keeps what it showed before.
            BankDictionary bankDictionary = BankListAdapter.this.getCurrentList().get(position);
            if (bankDictionary != null) {
                this.nameView.setText(bankDictionary.getBankName());
                String name = bankDictionary.getBankName();
                Intrinsics.checkNotNullParameter(name, "<this>");
                // An empty bank name throws NoSuchElementException, because the tile needs a first
                // character.
                if (name.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                char charAt = name.charAt(0);
                LetterAvatarDrawable.Builder builder = new LetterAvatarDrawable.Builder();
                String letter = String.valueOf(charAt);
                builder.shape = new RectShape();
                // The tile colour as an ARGB int: -65536 is 0xFFFF0000, opaque red.
                builder.color = -65536;
                builder.text = letter == null ? "" : letter;
                // The same drawable serves as both the placeholder and the error image of the
                // request.
                LetterAvatarDrawable placeholder = new LetterAvatarDrawable(builder);
                View target = this.logoView;
                Context context = target.getContext();
                Objects.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManagerLookup retriever = Glide.get(context).f;
                Objects.requireNonNull(retriever);
                RequestManager requestManager;
                // On a background thread the load is tied to the application context; on the main
                // thread the code first looks for a fragment that hosts the logo view.
                if (!Threads.isOnBackgroundThread()) {
                    Objects.requireNonNull(target.getContext(),
                            "Unable to obtain a request manager for a view without a Context");
                    Activity activity = RequestManagerLookup.findActivity(target.getContext());
                    if (activity != null) {
                        if (activity instanceof SupportActivity) {
                            SupportActivity supportActivity = (SupportActivity) activity;
                            // The view-to-fragment map is filled for this one lookup and cleared
                            // right after it, so it holds no fragment references between binds.
                            retriever.supportFragmentsByView.clear();
                            RequestManagerLookup.collectSupportFragments(
                                    supportActivity.getSupportFragmentManager().getFragments(),
                                    retriever.supportFragmentsByView);
                            View content = supportActivity.findViewById(android.R.id.content);
                            SupportFragment supportFragment = null;
                            // Walks up the parents from the logo view and stops at the content
                            // view, at the first view that is the root of some fragment, or when
                            // the parent is not a View; for example logo, then row, then
                            // RecyclerView, then a fragment's root view yields that fragment.
                            for (; !target.equals(content); target = (View) target.getParent()) {
                                supportFragment = retriever.supportFragmentsByView.getOrDefault(target, null);
                                if (supportFragment != null || !(target.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.supportFragmentsByView.clear();
                            if (supportFragment != null) {
                                Objects.requireNonNull(supportFragment.getContext(),
                                        "You cannot start a load on a fragment before it is attached or after it is destroyed");
                                if (Threads.isOnBackgroundThread()) {
                                    requestManager = retriever.forContext(
                                            supportFragment.getContext().getApplicationContext());
                                } else {
                                    if (supportFragment.getActivity() != null) {
                                        // On the main thread the activity load hook is notified
                                        // before the fragment's request manager is built.
                                        ActivityLoadHook loadHook = retriever.loadHook;
                                        supportFragment.getActivity();
                                        loadHook.onLoadStarted();
                                    }
                                    SupportFragmentManager childManager = supportFragment.getChildFragmentManager();
                                    Context fragmentContext = supportFragment.getContext();
                                    Glide glide = Glide.get(fragmentContext.getApplicationContext());
                                    ManagerFactory managerFactory = retriever.managerFactory;
                                    androidx.lifecycle.Lifecycle lifecycle = supportFragment.lifecycle;
                                    View fragmentView;
                                    boolean visible;
                                    // The fragment counts as visible only if it is added, not
                                    // hidden, has a view attached to a window (non-null window
                                    // token), and that view's visibility is 0 (VISIBLE).
                                    if (supportFragment.isAdded() && !supportFragment.isHidden()
                                            && (fragmentView = supportFragment.view) != null
                                            && fragmentView.getWindowToken() != null
                                            && supportFragment.view.getVisibility() == 0) {
                                        visible = true;
                                    } else {
                                        visible = false;
                                    }
                                    requestManager = managerFactory.create(fragmentContext, glide, lifecycle,
                                            childManager, visible);
                                }
                            } else {
                                // No support fragment contains the row, so the manager is taken
                                // for the support activity itself.
                                requestManager = retriever.forSupportActivity(supportActivity);
                            }
                        } else {
                            // The same lookup for platform fragments, used when the activity is
                            // not a SupportActivity.
                            retriever.fragmentsByView.clear();
                            retriever.collectFragments(activity.getFragmentManager(), retriever.fragmentsByView);
                            View content = activity.findViewById(android.R.id.content);
                            Fragment fragment = null;
                            for (; !target.equals(content); target = (View) target.getParent()) {
                                fragment = retriever.fragmentsByView.getOrDefault(target, null);
                                if (fragment != null || !(target.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.fragmentsByView.clear();
                            if (fragment == null) {
                                requestManager = retriever.forActivity(activity);
                            } else {
                                // A fragment that is found in the view tree but has no activity
                                // throws IllegalArgumentException.
                                if (fragment.getActivity() == null) {
                                    throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                                }
                                if (!Threads.isOnBackgroundThread()) {
                                    if (fragment.getActivity() != null) {
                                        ActivityLoadHook loadHook = retriever.loadHook;
                                        fragment.getActivity();
                                        loadHook.onLoadStarted();
                                    }
                                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                    requestManager = retriever.forFragmentManager(fragment.getActivity(),
                                            childFragmentManager, fragment, fragment.isVisible());
                                } else {
                                    requestManager = retriever.forContext(
                                            fragment.getActivity().getApplicationContext());
                                }
                            }
                        }
                    } else {
                        // When the context does not resolve to an Activity, the application
                        // context is used.
                        requestManager = retriever.forContext(target.getContext().getApplicationContext());
                    }
                } else {
                    requestManager = retriever.forContext(target.getContext().getApplicationContext());
                }
                String url = bankDictionary.getLogoURL();
                Objects.requireNonNull(requestManager);
                // The builder is created for Drawable.class, which decides below which kind of
                // target receives the image.
                RequestBuilder<Drawable> requestBuilder = new RequestBuilder<>(requestManager.a, requestManager, Drawable.class, requestManager.b).load(url).placeholder(placeholder).error(placeholder);
                // Fit-center comes first in the array, so the corners are rounded on the image
                // after it has been fitted.
                ImageTransformation[] transformations = {new FitCenterTransformation(), new RoundedCornersTransformation(logoRadius)};
                requestBuilder = requestBuilder.transform(new MultiTransformation<>(transformations), true);
                ImageView imageView = this.logoView;
                Objects.requireNonNull(requestBuilder);
                // Starting the load requires the main thread; RecyclerView calls bind on that
                // thread.
                Threads.assertMainThread();
                Objects.requireNonNull(imageView, "Argument must not be null");
                RequestOptionsBase requestOptions = requestBuilder;
                // When flag 2048 is clear, transformations are allowed and the view has a scale
                // type, a clone of the options gets a scale transformation matching that scale
                // type; the clone leaves requestBuilder's own options unchanged.
                if (!RequestOptionsBase.isSet(requestBuilder.fields, 2048) && requestBuilder.transformationAllowed && imageView.getScaleType() != null) {
                    switch (imageView.getScaleType()) {
                        case CENTER_CROP:
                            // Center crop is the only case here that leaves scaleOnly unset.
                            requestOptions = requestBuilder.clone().scaleTransform(DownsampleMode.CENTER_CROP, new CenterCropTransformation());
                            break;
                        case CENTER_INSIDE:
                            requestOptions = requestBuilder.clone().scaleTransform(DownsampleMode.CENTER_INSIDE, new CenterInsideTransformation());
                            requestOptions.scaleOnly = true;
                            break;
                        // All three fit modes use fit-center downsampling and transformation.
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            requestOptions = requestBuilder.clone().scaleTransform(DownsampleMode.FIT_CENTER, new FitCenterTransformation());
                            requestOptions.scaleOnly = true;
                            break;
                        // FIT_XY is handled like CENTER_INSIDE.
                        case FIT_XY:
                            requestOptions = requestBuilder.clone().scaleTransform(DownsampleMode.CENTER_INSIDE, new CenterInsideTransformation());
                            requestOptions.scaleOnly = true;
                            break;
                        // Other scale types, such as CENTER or MATRIX, keep the options unchanged.
                        default:
                            break;
                    }
                }
                com.bumptech.glide.d_2 builderContext = requestBuilder.R;
                Class transcodeClass = requestBuilder.Q;
                Objects.requireNonNull(builderContext.c);
                ImageTarget viewTarget;
                // The target follows the transcode class: Bitmap gets a BitmapImageTarget, any
                // Drawable type gets a DrawableImageTarget, and anything else throws
                // IllegalArgumentException.
                if (Bitmap.class.equals(transcodeClass)) {
                    viewTarget = new BitmapImageTarget(imageView);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    viewTarget = new DrawableImageTarget(imageView);
                }
                // Starts the load into the logo view with the options that may have been adjusted
                // for scale type, with callbacks run through the main-thread executor.
                requestBuilder.F(viewTarget, null, requestOptions, CallbackExecutors.MAIN_THREAD);
            }
        }
    }
}
