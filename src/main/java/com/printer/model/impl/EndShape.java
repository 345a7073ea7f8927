/*
 * Draws the end element as a filled inner circle inside an outlined outer circle. The inner circle
 * keeps an innerXY inset from the outer bounds. draw repositions it before filling, then paints
 * the optional handles and outlines the outer bounds.
 */
package com.printer.model.impl;

import com.printer.model.IShape;
import com.printer.model.abstr.AbstractEllipseShape;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

/**
 * 结束图标
 * @see #draw(Graphics2D, boolean)
 * @see #EndShape()
 */
public class EndShape extends AbstractEllipseShape {
	
	private static final long serialVersionUID = 4648377075935137511L;
	
	/**
	 * 内部椭圆对象
	 */
	private Ellipse2D.Double innerEllipse = null;
	/**
	 * 内部椭圆对象与区域对象的差距
	 */
	private double innerXY = 3;
	
	
	/**
	 *	构造函数，为新建对象分配一些初值
	 *	@see #shape_type
	 *	@see #text
	 *	@see #ellipse
	 *	@see #innerEllipse
	 */
	public EndShape()
	{
		text = "结束";
		shape_type = TYPE_END;
		ellipse.width = 30;ellipse.height = 30;
		// The inner circle is 24 across, which is the outer 30 less twice the 3 inset, leaving a
		// ring 3 wide.
		innerEllipse = new Ellipse2D.Double(3,3,24,24);
	}

	/**
	 * 拷贝构造函数
	 * @param shape 图形接口对象
	 */
	public EndShape(EndShape shape)
	{
		super(shape);
		innerEllipse = shape.innerEllipse;
	}
	
	@Override
	public int getCtrlPointId(Point p)
	{
		// Every point maps to the move handle, so the end icon can be dragged but not resized.
		return CTRL_DEFAULT_MOVE;
	}

	
	@Override
	public void draw(Graphics2D g,boolean showCtrlPoint)
	{
		changeControlPoint();
		changeInnerEllipse();
		
		if (selected)
		{
			g.setColor(IShape.IShappeColor.DEFAULT_SELECTED_END_COLOR);
			g.fill(innerEllipse);
		}else
		{
			g.setColor(IShape.IShappeColor.DEFAULT_END_COLOR);
			 g.fill(innerEllipse);
		}
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		if(showCtrlPoint)
		{
			Rectangle up=getUp(),down=getDown(),left=getLeft(),right=getRight();
			g.draw(up);g.draw(down);g.draw(left);g.draw(right);
			g.fill(up);g.fill(down);g.fill(left);g.fill(right);
			g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		}
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setStroke(DEFAULT_STROKE);
		g.draw(ellipse);
	}
	
	private void changeInnerEllipse(){
		// Only the position follows the outer bounds, and the size stays as the constructor set
		// it. For example, outer bounds at (100,50) put the inner circle at (103,53).
		innerEllipse.x = ellipse.x + innerXY;
		innerEllipse.y = ellipse.y + innerXY;
	}

}
