/*
 * Mutable holder pairing float x and y coordinates with an index.
 */
package com.utils;

public final class Position {
	public float posX = 0f;
	public float posY = 0f;
	public int index;
}
