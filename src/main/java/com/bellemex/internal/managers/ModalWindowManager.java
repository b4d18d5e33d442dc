/*
 * Process-wide singleton, created eagerly, that counts modal windows on screen. The listener hears
 * onModalPresenting only when the count goes from 0 to 1 and onModalDismissed only when it returns
 * to 0, so nested modals give one pair of events. An unmatched dismissal drives the count below
 * zero, and the next presentation then does not notify.
 */
package com.bellemex.internal.managers;

import com.bellemex.internal.interfaces.ModalWindowEventListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manager class that counts the modal windows on screen and notifies a listener
 * when the first one is presented and the last one is dismissed
 * 
 */
public class ModalWindowManager {
	private static ModalWindowManager instance = null;

	private ModalWindowEventListener modalWindowEventListener;

	private final AtomicInteger value = new AtomicInteger();

	static {
		instance = new ModalWindowManager();
	}

	private ModalWindowManager() {
	}

	public static ModalWindowManager getInstance() {
		return instance;
	}

	public void setModalWindowEventListener(
			ModalWindowEventListener modalWindowEventListener) {
		this.modalWindowEventListener = modalWindowEventListener;
	}

	public void onModalPresenting() {
		// The listener runs before the increment, so hasOnScreenModal still returns false during
		// the callback.
		if (value.get() == 0 && modalWindowEventListener != null) {
			modalWindowEventListener.onModalPresenting(this);
		}
		value.incrementAndGet();
	}

	public void onModalDismissed() {
		value.decrementAndGet();
		// Reads the count again after decrementing, so concurrent calls can both see 0 and notify
		// twice.
		if (value.get() == 0 && modalWindowEventListener != null) {
			modalWindowEventListener.onModalDismissed(this);
		}
	}

	public synchronized boolean hasOnScreenModal() {
		return value.get() > 0;
	}
}
