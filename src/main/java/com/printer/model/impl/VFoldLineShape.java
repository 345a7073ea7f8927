package com.printer.model.impl;

import com.printer.model.abstr.AbstractLineShape;

/**
 * 垂直折线
 */
public class VFoldLineShape extends AbstractLineShape{
	
	private static final long serialVersionUID = 1L;

	public VFoldLineShape() {
		// Uses 79, a shape type distinct from the horizontal fold line's 78.
		text = "垂直折线";
		shape_type = 79;
	}

	public VFoldLineShape(VFoldLineShape shape) {
		super(shape);
	}
}
