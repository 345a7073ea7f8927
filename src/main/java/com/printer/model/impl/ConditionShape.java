/*
 * Draws the condition element as a diamond inscribed in the inherited ellipse bounds, with its
 * label centred inside. The constructor sets a 75 by 25 default. draw refreshes the control points
 * and builds the diamond from the current bounds. It fills and outlines the diamond, optionally
 * paints the four handles, and writes the text last so it stays on top.
 */
package com.printer.model.impl;

import com.printer.model.IShape;
import com.printer.model.abstr.AbstractEllipseShape;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * 条件判断图形
 * <p>例如：图形中判断是否需要做条件的图标，以菱形显示
 */
public class ConditionShape extends AbstractEllipseShape	{

	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数，为新建对象的部分数据赋初值
	 * @see #text
	 * @see #shape_type
	 * @see #ellipse
	 */
	public ConditionShape()
	{
		text = "条件";
		shape_type = TYPE_CONDITION;
		ellipse.width = 75;ellipse.height = 25;
	}
	
	public ConditionShape (ConditionShape shape)
	{
		super(shape);
	}
	
	@Override
	public void draw(Graphics2D g,boolean showCtrlPoint)
	{
		changeControlPoint();
		
		

		// The four vertices are the midpoints of the bounds' edges. For bounds at (0,0) of 75 by
		// 25, the int casts give x 37 and y 12, so the vertices are (37,0), (0,12), (37,25) and
		// (75,12).
		Polygon tempShape = new Polygon();
		int x=(int)(ellipse.x+ellipse.width/2),y=(int)(ellipse.y+ellipse.height/2);
		tempShape.addPoint(x, (int)ellipse.y);
		tempShape.addPoint((int)ellipse.x,y);
		tempShape.addPoint(x, (int)(ellipse.y+ellipse.height));
		tempShape.addPoint((int)(ellipse.x+ellipse.width), y);
		
		GeneralPath shape = new GeneralPath(tempShape);

		if (selected)
		{
			g.setColor(IShape.IShappeColor.DEFAULT_SELECTED_STATE_COLOR);
		}else 
		{
			g.setColor(IShape.IShappeColor.DEFAULT_STATE_COLOR);
		}
		
		g.fill(shape);
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setStroke(DEFAULT_STROKE);
		g.draw(shape);
		g.setColor(IShape.IShappeColor.DEFAULT_CTRL_COLOR);
		
		if(showCtrlPoint)
		{
			Rectangle up=getUp(),down=getDown(),left=getLeft(),right=getRight();
			g.draw(up);g.draw(down);g.draw(left);g.draw(right);
			g.fill(getUp());g.fill(getDown());g.fill(left);g.fill(right);
			g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		}
		
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setFont(DEFAULT_FONT);
		FontMetrics metrics = g.getFontMetrics();
		int tw = metrics.stringWidth(text),th = metrics.getHeight();
		// Adding a quarter of the font height to the centre line places the baseline so the text
		// sits roughly centred vertically.
		g.drawString(text, (int)(ellipse.x+ellipse.width/2-tw/2), (int)(ellipse.y+ellipse.height/2+th/4));
	}
}
