package app.text;

import android.text.TextWatcher;

/**
 * {@link TextWatcher} with empty {@link #beforeTextChanged} and {@link #onTextChanged}
 * implementations. Subclasses implement {@link #afterTextChanged}.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// no-op
	}

	/**
	 * Final, so subclasses can override only beforeTextChanged and afterTextChanged.
	 */
	@Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// no-op
	}
}
