/*
 * Models a swim lane: a tall rectangle, 200 by 1000 by default, with a title band 45 high across
 * its top. Hit tests accept only the title band and the edge handles, so a point in the lane body
 * is not a hit. The cursor moves the lane horizontally or drags its bottom, left and right edges,
 * and the arrow keys shift it sideways. The connection methods overridden here refuse or return
 * null.
 */
package com.printer.model.impl;

import com.printer.model.IShape;
import com.printer.model.abstr.AbstractRectangleShape;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * 泳道
 * 
 * @see IShape
 * @see #contains(Point)
 * @see #processCursorEvent(Point,int)
 * @see #processKeyEvent(KeyEvent,int)
 */
public class SwimlaneShape extends AbstractRectangleShape
{

	private static final long serialVersionUID = -4172029727364759058L;
	protected Rectangle2D.Double subRectangle;

	/**
	 * 构造函数，主要用于数据初始化
	 * 
	 * @see #text
	 * @see #shape_type
	 * @see #rectangle
	 * @see #subRectangle
	 */
	public SwimlaneShape()
	{
		text = "泳道";
		shape_type = TYPE_SWINLANE;
		rectangle.width = 200;
		rectangle.height = 1000;
		// The band keeps this height of 45, because changeSubRectanglePosition copies only
		// position and width from the outer rectangle.
		subRectangle = new Rectangle2D.Double(rectangle.x, rectangle.y, rectangle.width, 45);
	}

	public SwimlaneShape(SwimlaneShape shape)
	{
		super(shape);
		subRectangle = new Rectangle2D.Double(shape.subRectangle.x, shape.subRectangle.y, shape.subRectangle.width,
				shape.subRectangle.height);
	}

	// /////////////////////////////////////
	// private function//
	// ////////////////////////////////////
	private void changeSubRectanglePosition()
	{
		subRectangle.x = rectangle.x;
		subRectangle.y = rectangle.y;
		subRectangle.width = rectangle.width;
	}

	/**
	 * The empty body means draw's call to refresh the control points does nothing for a lane.
	 */
	@Override
	protected void changeControlPoint()
	{
	}

	// ///////////////////////////////////////////
	// /public function//
	// /////////////////////////////////////////
	/**
	 * 绘制泳道图形的程序</P>
	 * 显示为一个矩形图形，然后下侧、左侧和右侧添加可以操作的图形框
	 * <p>
	 * 需要注意的是这里主要显示两个图形，一个是整块的矩形，一个是泳道
	 * 
	 */
	@Override
	public void draw(Graphics2D g, boolean showCtrlPoint)
	{
		changeSubRectanglePosition();
		changeControlPoint();

		if (selected)
		{
			g.setColor(IShape.IShappeColor.DEFAULT_SELECTED_SWIMLANE_COLOR);
			g.fill(subRectangle);
		} else
		{
			g.setColor(IShape.IShappeColor.DEFAULT_SWIMLANE_COLOR);
			g.fill(subRectangle);
		}
		g.setColor(IShape.IShappeColor.DEFAULT_CTRL_COLOR);

		if (showCtrlPoint)
		{
			// No top handle is drawn here.
			Rectangle down = getDown(), left = getLeft(), right = getRight();

			g.draw(down);g.draw(left);g.draw(right);
			g.fill(down);g.fill(left);g.fill(right);
			g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		}

		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setStroke(DEFAULT_STROKE);
		g.draw(rectangle);
		g.draw(subRectangle);
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setFont(DEFAULT_FONT);
		FontMetrics metrics = g.getFontMetrics();
		int tw = metrics.stringWidth(text);
		g.drawString(text, (int) (rectangle.x + rectangle.width / 2 - tw / 2), 25);

	}

	/**
	 * 检查指针事件，并根据事件进行对应的图形改变
	 * 
	 * @param point 当前坐标点
	 * @param ctrlId 图形控制点位置号
	 */
	@Override
	public void processCursorEvent(Point point, int ctrlId)
	{
		int x = (int) point.getX();
		int y = (int) point.getY();

		int halfWidth = (int) (rectangle.width / 2);
		int halfHeight = (int) (rectangle.height / 2);

		// Clamping keeps the lane's centre at least half a width from the left edge on a move;
		// the edge handles follow the point itself.
		if (ctrlId == CTRL_DEFAULT_MOVE)
		{
			x = Math.max(halfWidth, x);
			y = Math.max(halfHeight, y);
		}
		switch (ctrlId)
		{
			// With the default width 200, halfWidth is 100, so a point at x 50 is clamped to 100
			// and rectangle.x becomes 0.
			case CTRL_DEFAULT_MOVE:
				// 泳道只能水平移动
				rectangle.x = x - rectangle.getWidth() / 2.0;
				break;
			case CTRL_DOWN_MOVE:
				// A drag that leaves a height of 250 or less is refused. With the top at 0,
				// dragging to y 240 does nothing, and dragging to y 300 sets the height to 300.
				if (y <= rectangle.y + 250)
				{
					return;
				}
				rectangle.height = y - rectangle.y;
				break;
			case CTRL_LEFT_MOVE:
				// The right edge stays put and the left edge follows x. For x 0 and width 200, any
				// x up to 180 is accepted, and x 50 gives width 150 at x 50.
				if (x > rectangle.x + rectangle.width - 20)
				{
					return;
				}
				if (x > rectangle.x)
				{ // 缩小了
					rectangle.width = rectangle.width - (x - rectangle.x);
					rectangle.x = x;
				} else
				{
					rectangle.width = rectangle.width + (rectangle.x - x);
					rectangle.x = x;
				}

				break;
			case CTRL_RIGHT_MOVE:
				// Widths under 20 are refused; otherwise the right edge moves to x.
				if (x < rectangle.x + 20)
				{
					return;
				}
				rectangle.width = x - rectangle.x;
				break;
			default:
				return;
		}
	}

	@Override
	public void processCursorEvent(Point point, Point p)
	{
		// Shifts the lane by the horizontal distance between the two points and ignores the
		// vertical part, matching the horizontal-only move above.
		rectangle.x += (point.x) - p.x;
	}

	@Override
	public IShape contains(MouseEvent e)
	{
		// Returns the lane itself only when the point hits the title band or a handle, and null
		// otherwise, so a press in the lane body does not select it.
		if (contains(new Point(e.getX(), e.getY())))
		{
			return this;
		}
		Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
		if (subRectangle.contains(p))
		{
			return this;
		}
		return null;
	}

	/**
	 * 检查点是否落在泳道的标题区域或控制点上
	 * 
	 * @param p 检查的点对象
	 */
	@Override
	public boolean contains(Point p)
	{
		// The up handle is tested here even though draw shows only the bottom, left and right
		// handles.
		Rectangle up = getUp(), down = getDown(), left = getLeft(), right = getRight();
		if (subRectangle.contains(p))
			return true;

		if (up.contains(p))
			return true;
		if (down.contains(p))
			return true;
		if (left.contains(p))
			return true;
		if (right.contains(p))
			return true;
		return false;
	}

	/**
	 * 本方法主要处理泳道的左键、右键的键盘事件
	 * 
	 * @param e 键盘事件信息
	 * @param type 键盘事件类型
	 */
	@Override
	public void processKeyEvent(KeyEvent e, int type)
	{
		// Only the left and right arrow keys move the lane, by 5 for each press.
		if (KeyEvent.VK_LEFT == e.getKeyCode())
		{
			// The type argument is not read, so the same step applies whatever kind of key event
			// calls this.
			rectangle.x -= 5;
		} else if (KeyEvent.VK_RIGHT == e.getKeyCode())
		{
			rectangle.x += 5;
		}
	}

	///////////////////////////////////
	//////////// 以下为不需要的方法//////////
	///////////////////////////////////

	@Override
	public boolean removeAllConnectionRelation()
	{
		// A lane holds no connection data, so this method and the connection methods below return
		// false or null.
		return false;
	}

	@Override
	public boolean removeShape(int pos)
	{
		return false;
	}

	@Override
	public boolean addConnectShape(IShape shape, int pos)
	{
		return false;
	}

	@Override
	public boolean addConnectLine(IShape shape)
	{
		return false;
	}

	@Override
	public boolean removeConnectLine(IShape shape)
	{
		return false;
	}

	@Override
	public Object getConnectionRelationObject()
	{
		return null;
	}

}
