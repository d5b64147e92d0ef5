package com.github.gzuliyujiang.oaid;

/**
 * Replacement for the device id library, which is not served here: how an OAID is answered.
 */
public interface IGetter {
	void onOAIDGetComplete(String result);

	void onOAIDGetError(Exception error);
}
