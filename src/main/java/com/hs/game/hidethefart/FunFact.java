/*
 * Mutable holder for one piece of text, read and written through a getter and a setter.
 */
package com.hs.game.hidethefart;

public class FunFact {
	String text;

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
