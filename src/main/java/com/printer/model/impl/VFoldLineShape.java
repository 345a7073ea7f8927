package com.printer.model.impl;

import com.printer.model.abstr.AbstractLineShape;

/**
 * 垂直折线
 */
public class VFoldLineShape extends AbstractLineShape{
	
	private static final long serialVersionUID = 1L;

	public VFoldLineShape() {
		// Uses TYPE_VFOLDLINE, a shape type distinct from the horizontal fold line's TYPE_HFOLDLINE.
		text = "垂直折线";
		shape_type = TYPE_VFOLDLINE;
	}

	public VFoldLineShape(VFoldLineShape shape) {
		super(shape);
	}
}
