/*
 * Holds an ad size as a mode plus width and height, built directly or from a zzq by testing its
 * flags in a fixed order. Mode 3 is what isFluid reports as fluid.
 */
package app.loader;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdSizeSpec {
	public int mode;
	public int height;
	public int width;

	public AdSizeSpec(int mode, int width, int height) {
		this.mode = mode;
		this.height = height;
		this.width = width;
	}

	/**
	 * argumentOrder が 3 のときは第2引数を高さ、第3引数を幅として扱う
	 */
	public AdSizeSpec(int mode, int width, int height, int argumentOrder) {
		if (argumentOrder == 3) {
			this.mode = mode;
			this.height = width;
			this.width = height;
		} else {
			this.mode = mode;
			this.width = width;
			this.height = height;
		}
	}

	public AdSizeSpec() {
		this.mode = 0;
		this.height = 0;
		this.width = 0;
	}

	/**
	 * All three fields keep Java's default 0, and the argument is not read.
	 */
	public AdSizeSpec(int ignored) {
	}

	/**
	 * 広告サイズからスペックを作成する
	 */
	public static AdSizeSpec fromAdRequest(final zzq adSize) {
		// The flags are tested in the order zzd, zzi, then zzh. Only when none is set are zzf and
		// zzc copied as width and height under mode 1. Passing 2 keeps the normal argument order.
		return adSize.zzd ? new AdSizeSpec(3, 0, 0, 2) : (adSize.zzi ? new AdSizeSpec(2, 0, 0, 2) : (adSize.zzh ? new AdSizeSpec(0, 0, 0, 2) : new AdSizeSpec(1, adSize.zzf, adSize.zzc, 2)));
	}

	public boolean isFluid() {
		return this.mode == 3;
	}
}
