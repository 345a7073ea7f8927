package com.printer.model.impl;

import com.printer.model.IShape;
import com.printer.model.abstr.AbstractEllipseShape;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * 开始图标
 * @see #BeginShape()
 * @see #draw(Graphics2D, boolean)
 */
public class BeginShape extends AbstractEllipseShape{
	
	private static final long serialVersionUID = 3553268168333091108L;

	/**
	 * 构造函数,为新建图形添加最初的图形初始值
	 * @see #shape_type
	 * @see #text
	 * @see #ellipse
	 */
	public BeginShape()
	{
		// Defaults for a new start icon: a 30 by 30 circle, so the width and height must stay
		// equal for it to look round.
		text = "开始";
		shape_type = TYPE_BEGIN;
		ellipse.width = 30;ellipse.height = 30;
	}
	
	/**
	 * 拷贝构造函数
	 * @param beginShape 被拷贝的开始图形
	 */
	public BeginShape(BeginShape beginShape)
	{
		super(beginShape);
	}
	
	
	@Override
	public int getCtrlPointId(Point p)
	{
		// Always CTRL_DEFAULT_MOVE, so any hit on the start icon is treated as the move point and it
		// is never resized.
		return CTRL_DEFAULT_MOVE;
	}

	@Override
	public void draw(Graphics2D g,boolean showCtrlPoint)
	{
		// Control points are placed from the current ellipse before drawing, so they follow any
		// move made since the last paint.
		changeControlPoint();
		
		if (selected)
		{
			g.setColor(IShape.IShappeColor.DEFAULT_SELECTED_BEGIN_COLOR);
			g.fill(ellipse);
		}else
		{
			g.setColor(IShape.IShappeColor.DEFAULT_BEGIN_COLOR);
			 g.fill(ellipse);
		}
		
		if(showCtrlPoint)
		{
			g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
			Rectangle up=getUp(),down=getDown(),left=getLeft(),right=getRight();
			g.draw(up);g.draw(down);g.draw(left);g.draw(right);
			g.fill(up);g.fill(down);g.fill(left);g.fill(right);
		}
		// The outline is drawn last so the fill never covers it.
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setStroke(DEFAULT_STROKE);
		g.draw(ellipse);
	}
	
}
