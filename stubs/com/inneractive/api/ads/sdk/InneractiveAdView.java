// Stand-in for the Inneractive ad SDK (an ad service, not rebuilt): a plain banner view with the members
// InneractiveADActivity calls. loadAd() reports a default banner, or a failure with no data connection;
// a tap on the banner reports a click.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class InneractiveAdView extends TextView {
	public enum AdType { Banner }

	public enum Gender { FEMALE }

	public enum InneractiveErrorCode { CONNECTION_ERROR }

	public interface InneractiveBannerAdListener {
		void inneractiveAdWillOpenExternalApp(InneractiveAdView adView);

		void inneractiveBannerClicked(InneractiveAdView adView);

		void inneractiveBannerCollapsed(InneractiveAdView adView);

		void inneractiveBannerExpanded(InneractiveAdView adView);

		void inneractiveBannerFailed(InneractiveAdView adView, InneractiveErrorCode errCode);

		void inneractiveBannerLoaded(InneractiveAdView adView);

		void inneractiveBannerResized(InneractiveAdView adView);

		void inneractiveDefaultBannerLoaded(InneractiveAdView adView);

		void inneractiveInternalBrowserDismissed(InneractiveAdView adView);
	}

	private InneractiveBannerAdListener listener;

	public InneractiveAdView(Context context, String appId, AdType adType) {
		super(context);
		setGravity(Gravity.CENTER);
		setMinHeight(100);
		setBackgroundColor(Color.rgb(255, 193, 7));
		setTextColor(Color.BLACK);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.inneractiveBannerClicked(InneractiveAdView.this);
			}
		});
	}

	public void setBannerAdListener(InneractiveBannerAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the SDK, no ad is fetched over the network; the answer comes at once from the
	 * connection state.
	 */
	public void loadAd() {
		NetworkInfo info = ((ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			listener.inneractiveBannerFailed(this, InneractiveErrorCode.CONNECTION_ERROR);
		} else {
			setText("Sample banner: tap for free SMS");
			listener.inneractiveDefaultBannerLoaded(this);
		}
	}

	/**
	 * Fixed text, where the SDK reports its own version.
	 */
	public String getSDKversion() {
		return "stand-in";
	}

	/**
	 * Ignored here, so the banner never reloads, unlike the SDK's timed refresh.
	 */
	public void setRefreshInterval(int seconds) {
	}

	public void setGender(Gender gender) {
	}

	public void setKeywords(String keywords) {
	}

	public void setAndroidIdEnabled(boolean enabled) {
	}

	public void setDeviceIdEnabled(boolean enabled) {
	}

	public void destroy() {
	}
}
