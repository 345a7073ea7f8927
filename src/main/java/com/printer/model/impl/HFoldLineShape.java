package com.printer.model.impl;

import com.printer.model.abstr.AbstractLineShape;

/**
 * 水平折线
 * @see AbstractLineShape
 */
public class HFoldLineShape extends AbstractLineShape{

	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 */
	public HFoldLineShape() {
		// Uses TYPE_HFOLDLINE, a shape type distinct from the vertical fold line's TYPE_VFOLDLINE.
		text = "水平折线";
		shape_type = TYPE_HFOLDLINE;
	}

	public HFoldLineShape(HFoldLineShape shape) {
		super(shape);
	}
}
