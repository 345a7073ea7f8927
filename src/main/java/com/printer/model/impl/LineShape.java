package com.printer.model.impl;

import com.printer.model.abstr.AbstractLineShape;

/**
 * 直线
 * @see AbstractLineShape
 * @see #LineShape()
 */
public class LineShape extends AbstractLineShape
{
	private static final long serialVersionUID = 8012146781583015219L;

	/**
	 * 构造函数
	 */
	public LineShape()
	{
		// A plain line has no label.
		text="";
		shape_type = TYPE_LINE;
	}
	
	/**
	 * 拷贝构造函数
	 * @param shape 线形图形对象
	 */
	public LineShape(LineShape shape)
	{
		super(shape);
	}
}
