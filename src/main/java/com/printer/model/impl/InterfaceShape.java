/*
 * Draws the interface element as a rectangle with a coloured band 25 high across its top and the
 * label centred in that band. The cursor can move the shape or drag its left and right edges. The
 * outer rectangle is subR_hight taller than the band. draw copies the rectangle's position and
 * width into the band before filling, so the band follows every move or resize.
 */
package com.printer.model.impl;

import com.printer.model.IShape;
import com.printer.model.abstr.AbstractRectangleShape;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * 接口名图形
 * @see AbstractRectangleShape
 * @see #subRectangle
 */
public class InterfaceShape extends AbstractRectangleShape{

	private static final long serialVersionUID = -8373992754003438669L;

	/**
	 * 图形上部填充颜色的区域
	 */
	protected Rectangle2D.Double subRectangle;
	double subR_hight = 10 ; 		// 上部区域下方的附加高度
	
	/**
	 * 构造函数
	 * @see #text
	 * @see #shape_type
	 * @see #rectangle
	 * @see #subRectangle
	 */
	public InterfaceShape(){
		text = "接口";
		shape_type = TYPE_INTERFACE;
		rectangle.width = 76;
		// The default height is 35: 25 for the band plus subR_hight below it.
		rectangle.height = 25 + subR_hight;
		
		subRectangle = new Rectangle2D.Double(rectangle.x,rectangle.y,rectangle.width,rectangle.height);
	}

	public InterfaceShape(InterfaceShape shape){
		super(shape);
		subRectangle = new Rectangle2D.Double(shape.subRectangle.x, shape.subRectangle.y,
				shape.subRectangle.width,shape.subRectangle.height);
	}
	
	///////////////////////////////////////
	//private function//
	//////////////////////////////////////
	private void changeSubRectanglePosition(){
		subRectangle.x = rectangle.x;
		subRectangle.y = rectangle.y;
		subRectangle.width = rectangle.width;
		// Each draw resets the band height to 25, replacing the full height the constructor gave
		// it.
		subRectangle.height = 25 ;
	}
	
	


	/////////////////////////////////////////////
	///Public function//
	//////////////////////////////////////////
	/**
	 * 通过指针事件修改图形位置，并检测图形外框的合法性
	 *  @see IShape
	 */
	@Override
	public void processCursorEvent(Point point,int ctrlId) {
		int x = (int) point.getX();
		int y = (int) point.getY() ;
		
		int halfWidth = (int)(rectangle.width/2.0);
		int halfHeight = (int)(rectangle.height/2.0);
		
		// Clamping to half the size keeps the centred rectangle from moving past the left or top
		// edge of the canvas on a move; the edge handles follow the point itself.
		if (ctrlId == CTRL_DEFAULT_MOVE) {
			// The default width 76 gives halfWidth 38, so a point at x 10 becomes 38 and
			// rectangle.x becomes 0.
			x = Math.max(x, halfWidth);
			y = Math.max(y, halfHeight);
		}
		switch (ctrlId) {
		case CTRL_DEFAULT_MOVE:
			rectangle.x = x - rectangle.getWidth()/2.0;
			rectangle.y = y - rectangle.getHeight()/2.0;
			break;
		case CTRL_LEFT_MOVE:
			// The right edge stays fixed while the left edge follows x, and moves that would leave
			// less than 20 of width are ignored. Both branches set the width to the old right edge
			// minus x.
			if(x>rectangle.x + rectangle.width - 20){
				return;
			}if(x> rectangle.x){	// 缩小了
				rectangle.width = rectangle.width - (x - rectangle.x);
				rectangle.x = x;
			}else{
				rectangle.width = rectangle.width + (rectangle.x - x);
				rectangle.x = x;
			}
			
			break;
		case CTRL_RIGHT_MOVE:
			// Points less than 20 right of the left edge are rejected, so this handle never makes
			// the width smaller than 20.
			if(x<rectangle.x + 20){
				return;
			}
			
			rectangle.width = x - rectangle.x;
			break;
		// Other handle ids, including the bottom one, change nothing, so this method never alters
		// the height.
		default:
			break;

		}
	}

	@Override
	public void draw(Graphics2D g, boolean showCtrlPoint) {
		changeSubRectanglePosition();
		changeControlPoint();
		
		if (selected)
		{
			g.setColor(IShape.IShappeColor.DEFAULT_SELECTED_INTERFACE_COLOR);
			g.fill(subRectangle);
		}else{
			g.setColor(IShape.IShappeColor.DEFAULT_INTERFACE_COLOR);
			g.fill(subRectangle);
		}
		
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setStroke(DEFAULT_STROKE);
		g.draw(rectangle);
		g.draw(subRectangle);
		g.setColor(IShape.IShappeColor.DEFAULT_CTRL_COLOR);
		
		if(showCtrlPoint)
		{
			Rectangle up=getUp(),down=getDown(),left=getLeft(),right=getRight();
			g.draw(up);g.draw(down);g.draw(left);g.draw(right);
			g.fill(up);g.fill(down);g.fill(left);g.fill(right);
			g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		}
		
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setFont(DEFAULT_FONT);
		FontMetrics metrics = g.getFontMetrics();
		int tw = metrics.stringWidth(text),th = metrics.getHeight();
		// The text centres in the top band. With the default height 35, the baseline is (35 - 10)
		// / 2 = 12.5 below the top, plus a quarter of the font height.
		g.drawString(text, (int)(rectangle.x+rectangle.width/2-tw/2), (int)(rectangle.y+(rectangle.height - subR_hight)/2 + th/4));
	}

}
