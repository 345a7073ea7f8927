/*
 * Draws a state element as the inherited ellipse drawing with its label centred over it. The
 * constructor gives a 75 by 25 default.
 */
package com.printer.model.impl;

import com.printer.model.IShape;
import com.printer.model.abstr.AbstractEllipseShape;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**椭圆状态
 * @see #draw(Graphics2D, boolean)
 * @see #StateShape()
 */
public class StateShape extends AbstractEllipseShape
{
	private static final long serialVersionUID = -4211290264286229282L;

	/**
	 * 构造函数，将状态的部分数据进行初始化
	 * @see #text
	 * @see #shape_type
	 * @see #ellipse
	 */
	public StateShape()
	{
		text="状态";
		shape_type=TYPE_STATE;
		ellipse.width=75;ellipse.height=25;
	}
	
	/**
	 * 拷贝构造函数
	 * @param shape 状态图像，包括父类的IShape基类
	 */
	public StateShape(StateShape shape)
	{
		super(shape);
	}

	@Override
	public void draw(Graphics2D g,boolean showCtrlPoint)
	{
		super.draw(g,showCtrlPoint);
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setFont(DEFAULT_FONT);
		FontMetrics metrics = g.getFontMetrics();
		int tw = metrics.stringWidth(text),th = metrics.getHeight();
		// The label is drawn after super.draw so it lands on top. A quarter of the font height is
		// added to the centre line to centre the text vertically.
		g.drawString(text, (int)(ellipse.x+ellipse.width/2-tw/2), (int)(ellipse.y+ellipse.height/2+th/4));
	}
}
