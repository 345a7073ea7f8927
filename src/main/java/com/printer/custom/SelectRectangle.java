/*
 * A java.awt.Rectangle used as the selection box, with an extra point that callers can change in
 * backPoint.
 */
package com.printer.custom;

import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * 选择框
 */
public class SelectRectangle extends Rectangle{

	private static final long serialVersionUID = -7664596887948139269L;
	
	public SelectRectangle(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public Point2D.Double backPoint = new Point2D.Double();
	
}
