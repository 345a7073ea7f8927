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
		// Uses 78, a shape type distinct from the vertical fold line's 79.
		text = "水平折线";
		shape_type = 78;
	}

	public HFoldLineShape(HFoldLineShape shape) {
		super(shape);
	}
}
