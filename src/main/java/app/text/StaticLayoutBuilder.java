/*
 * Collects StaticLayout settings in public fields, with defaults set by the constructor, and then
 * build() creates the layout. On API 23 and above it uses StaticLayout.Builder. Below that, it
 * looks up a 13-parameter StaticLayout constructor by reflection once, caches it in static fields
 * shared by all instances, and calls it. Any reflection failure is rethrown as
 * TextLayoutException.
 */
package app.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.Preconditions;

import java.lang.reflect.Constructor;

public final class StaticLayoutBuilder {
	/**
	 * {@link StaticLayout.Builder#setHyphenationFrequency(int)}のデフォルト値
	 */
	public static final int defaultHyphenationFrequency = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? StaticLayout.HYPHENATION_FREQUENCY_NORMAL : Layout.HYPHENATION_FREQUENCY_NONE;
	/**
	 * {@link StaticLayout} のリフレクションを行うためのオブジェクト
	 * Android 6.0 未満では、コンストラクタの呼び出しにリフレクションを使う
	 */
	public static boolean reflectionReady;
	public static TextDirectionHeuristic defaultTextDirection;
	public static Constructor staticLayoutConstructor;
	/**
	 * 対象文字列
	 */
	public CharSequence text;
	public final TextPaint paint;
	/**
	 * Builderが使用する幅の指定
	 */
	public final int width;
	/**
	 * Builderが使用する文字数の指定用
	 */
	public int end;
	/**
	 * {@link StaticLayout.Builder#setAlignment(Layout.Alignment)} の設定値
	 */
	public Layout.Alignment alignment;
	/**
	 * {@link StaticLayout.Builder#setEllipsize(TextUtils.TruncateAt)} の設定値
	 */
	public TextUtils.TruncateAt ellipsize;
	/**
	 * {@link StaticLayout.Builder#setMaxLines(int)} の設定値
	 */
	public int maxLines;
	/**
	 * テキスト方向を RTL にするかの設定値
	 */
	public boolean isRtl;
	/**
	 * {@link StaticLayout.Builder#setLineSpacing(float, float)} の spacingAdd の設定値
	 * <p>Android 6.0 未満では常に 0.0f で固定</p>
	 */
	public float spacingAdd;
	/**
	 * {@link StaticLayout.Builder#setLineSpacing(float, float)} の spacingMult の設定値
	 */
	public float spacingMult;
	/**
	 * {@link StaticLayout.Builder#setHyphenationFrequency(int)} の設定値
	 */
	public int hyphenationFrequency;
	/**
	 * {@link StaticLayout.Builder#setIncludePad(boolean)} の設定値
	 */
	public boolean includePad;

	public StaticLayoutBuilder(final CharSequence text, final TextPaint p, final int width) {
		super();

		this.text = text;
		this.paint = p;
		this.width = width;

		// end defaults to the whole text and is clamped in build() to what is actually laid out.
		end = text.length();
		this.alignment = Layout.Alignment.ALIGN_NORMAL;
		maxLines = Integer.MAX_VALUE;
		spacingAdd = 0.0f;
		spacingMult = 1.0f;
		hyphenationFrequency = defaultHyphenationFrequency;
		includePad = true;

		ellipsize = null;
	}

	/**
	 * {@link StaticLayout} もしくは {@link StaticLayout.Builder}  を使用し、{@link StaticLayout} を作成する。
	 *
	 * @return {@link StaticLayout} 作成結果
	 * @throws TextLayoutException リフレクション失敗時の例外
	 */
	// Prior to Android 6.0 we had to use reflection
	public final StaticLayout build()
		throws TextLayoutException {
		// A null text is replaced in the field itself, so later builds see the empty string.
		if (text == null) text = "";
		// Negative widths become 0 for both ellipsizing and layout.
		final int width = Math.max(0, this.width);
		CharSequence source = text;
		// Single-line text is ellipsized up front to the width, so the source can be shorter than
		// text.
		if (maxLines == 1) {
			source = TextUtils.ellipsize(text, paint, width, ellipsize);
		}

		// For example, a 40-character text cut to 12 characters gives end 12, and the field keeps
		// that value for later builds.
		end = Math.min(source.length(), end);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Single-line RTL text is aligned opposite, which also rewrites the alignment field
			// for later builds.
			if (isRtl && maxLines == 1) alignment = Layout.Alignment.ALIGN_OPPOSITE;

			final StaticLayout.Builder b = StaticLayout.Builder.obtain(source, 0, end, paint, width);
			b.setAlignment(alignment);
			b.setIncludePad(includePad);
			b.setTextDirection(isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
			if (ellipsize != null) {
				b.setEllipsize(ellipsize);
			}
			b.setMaxLines(maxLines);
			// Line spacing is set only when it differs from the defaults of 0 and 1.0.
			if (spacingAdd != 0.0f || spacingMult != 1.0f) {
				b.setLineSpacing(spacingAdd, spacingMult);
			}
			// Hyphenation is applied only when more than one line is allowed.
			if (maxLines > 1) {
				b.setHyphenationFrequency(hyphenationFrequency);
			}
			return b.build();
		} else if (!reflectionReady) {
			try {
				// This is cached together with the constructor. Because this branch runs only
				// below API 23, the check always yields LTR.
				defaultTextDirection = isRtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
				staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, int.class, int.class, TextPaint.class, int.class, Layout.Alignment.class, TextDirectionHeuristic.class, float.class, float.class,
					boolean.class, TextUtils.TruncateAt.class, int.class, int.class);
				staticLayoutConstructor.setAccessible(true);
				reflectionReady = true;
			} catch (Exception e) {
				throw new TextLayoutException(e);
			}
		}
		try {
			// Fixed spacing values of 1.0 and 0.0 and a null ellipsize are passed here, so those
			// fields have no effect below API 23. The width is also passed as the ellipsized
			// width.
			return (StaticLayout) Preconditions.checkNotNull(staticLayoutConstructor).newInstance(source, 0, end, paint, width, alignment, Preconditions.checkNotNull(defaultTextDirection), 1.0f, 0.0f, includePad, null, width, maxLines);
		} catch (final Exception e) {
			throw new TextLayoutException(e);
		}
	}
}
