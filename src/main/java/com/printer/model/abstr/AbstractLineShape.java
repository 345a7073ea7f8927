/*
 * Models a straight line shape with an arrowhead, defined by the main segment mline, with square
 * handles at both ends and the midpoint and two short barbs at the second end. Mouse and key
 * handlers change only mline's coordinates. changeControlPoint derives the handles and barbs from
 * mline; it runs in the constructors, at the start of draw and when connections are cleared, so
 * handles and barbs lag behind edits until the next draw. Hit tests use the derived rectangles,
 * links to other shapes sit in a two-slot array, and equality depends on shape_id alone.
 */
package com.printer.model.abstr;

import com.printer.model.IShape;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import ixvavex.tcder.util.RandomHelper;

/**
 * 绘制线对象
 */
public abstract  class AbstractLineShape implements IShape{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Length in pixels of each arrow barb, measured along the line from the second endpoint.
	 */
	private int arrowLen = 15;
	/**类型*/
	protected int shape_type = -10;
	/**id*/
	protected long shape_id = RandomHelper.getLongID().intValue();
	/**内容*/
	protected String text = "AbstractLineShape";
	
	/**
	 * Two slots indexed by connection position, filled by addConnectShape and cleared by
	 * removeShape or removeConnectLine.
	 */
	protected Object[] connectRelationObject = null;
	 
	protected boolean selected = false;
	/**主线*/
	protected Line2D.Double mline = new Line2D.Double(30, 30, 120, 30);
	/**线1*/
	protected Line2D.Double aline1 = new Line2D.Double(0, 0, 0,0);
	/**线二*/
	protected Line2D.Double aline2 = new Line2D.Double(0, 0, 0,0);
	/**第一个点*/
	protected Rectangle firstCtrl = new Rectangle(0, 0, 8, 8);
	/**第二个点*/
	protected Rectangle secondCtrl = new Rectangle(0, 0, 8, 8);
	/**中间位置*/
	protected Rectangle middleCtrl = new Rectangle(0, 0, 8, 8);
	/**分辨率*/
	private int resolution;
	
	/**
	 * 构造函数
	 */
	public AbstractLineShape(){
		this.selected = true;
		this.connectRelationObject= new Object[2];
		// Screen dots per inch from the default AWT toolkit; the copy constructor reuses the
		// source's value instead of querying again.
		this.resolution = Toolkit.getDefaultToolkit().getScreenResolution();
		this.changeControlPoint();
	}
	/**
	 * 构造函数
	 * @param shape
	 */
	public AbstractLineShape(AbstractLineShape shape) {
		this.text = shape.text;
		this.selected = true;
		// Copies the coordinates into a new segment so that moving the copy leaves the source
		// alone; shape_id is not copied, so the copy keeps its own random id and is not equal to
		// the source.
		this.mline = new Line2D.Double(shape.mline.x1, shape.mline.y1, shape.mline.x2, shape.mline.y2);
		this.shape_type = shape.getShape_type();
		this.connectRelationObject= new Object[2];
		this.resolution = shape.resolution;
		this.changeControlPoint();
	}

	/**
	 * 绘制
	 * @param g2D
	 * @param showCtrlPoint boolean
	 */
	public void draw(Graphics2D g2D, boolean showCtrlPoint) {
		// Recomputes the handles and barbs first, so a drag or key move made since the last paint
		// shows up in this frame.
		changeControlPoint();
		
		if (selected) {
			g2D.setColor(IShappeColor.DEFAULT_SELECTED_LINE_COLOR);
		} else {
			g2D.setColor(IShappeColor.DEFAULT_LINE_COLOR);
		}
		g2D.setStroke(DEFAULT_STROKE);
		g2D.draw(this.mline);
		g2D.draw(this.aline1);
		g2D.draw(this.aline2);
		g2D.setColor(IShappeColor.DEFAULT_CTRL_COLOR);
		if (showCtrlPoint) {
			g2D.draw(this.firstCtrl);
			g2D.draw(this.secondCtrl);
			g2D.draw(this.middleCtrl);
			g2D.fill(this.firstCtrl);
			g2D.fill(this.secondCtrl);
			g2D.fill(this.middleCtrl);
			g2D.setColor(IShappeColor.DEFAULT_COLOR);
		}

	}

	/**
	 * 得到id
	 * @return long
	 */
	public long getShape_id() {
		return shape_id;
	}

	/**
	 * 得到类型
	 * @return int
	 */
	public int getShape_type() {
		return shape_type;
	}

	/**
	 * 得到内容
	 * @return String
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * 得到控制点
	 * @return int
	 */
	public int getCtrlPointId(Point point) {
		// Any point outside both end squares counts as the middle handle, even one far from the
		// line; the end squares are tested first.
		if (this.firstCtrl.contains(point)) {
			return CTRL_LINE_MOVE_FIRST;
		} else if (this.secondCtrl.contains(point)) {
			return CTRL_LINE_MOVE_SECONT;
		} else {
			return CTRL_LINE_MOVE_MIDDLE;
		}

	}

	/**
	 * 绘制光标事件
	 * @param point Point
	 * @param ctrlId int
	 */
	public void processCursorEvent(Point point, int ctrlId) {

		int x = point.x;
		int y = point.y;
		switch (ctrlId) {
		case CTRL_DEFAULT_MOVE: {
			// The coordinate sum is cast to int before halving, so the midpoint is truncated: for
			// (30,30)-(120,30) it is (75,30), and a cursor at (100,50) gives a shift of (25,20).
			int _sx = x - (int) (this.mline.x2 + this.mline.x1) / 2;
			int _sy = y - (int) (this.mline.y2 + this.mline.y1) / 2;
			this.mline.x1 += _sx;
			this.mline.x2 += _sx;
			this.mline.y1 += _sy;
			this.mline.y2 += _sy;
			break;
		}
		// CTRL_LINE_MOVE_FIRST and CTRL_LINE_MOVE_SECONT move only one end; the other end and the
		// arrow stay put until the next changeControlPoint.
		case CTRL_LINE_MOVE_FIRST:
			this.mline.x1 = x;
			this.mline.y1 = y;
			break;
		case CTRL_LINE_MOVE_MIDDLE:
			// Same midpoint shift as the default move: the whole segment slides so its midpoint
			// lands on the cursor while its length and angle stay fixed.
			int _sx = x - (int) (this.mline.x2 + this.mline.x1) / 2;
			int _sy = y - (int) (this.mline.y2 + this.mline.y1) / 2;
			this.mline.x1 += _sx;
			this.mline.x2 += _sx;
			this.mline.y1 += _sy;
			this.mline.y2 += _sy;
			break;
		case CTRL_LINE_MOVE_SECONT:
			this.mline.x2 = x;
			this.mline.y2 = y;
			break;

		default:
			break;
		}

	}

	/**
	 * 绘制光标事件
	 * @param point Point
	 * @param prePoint Point
	 */
	public void processCursorEvent(Point point, Point prePoint) {
		// Moves by the change between two cursor positions, so the caller must pass the previous
		// position of the same drag each time or the line jumps.
		int _x = point.x - prePoint.x;
		int _y = point.y - prePoint.y;
		this.mline.x1 += _x;
		this.mline.y1 += _y;
		this.mline.x2 += _x;
		this.mline.y2 += _y;

	}

	/**
	 * 绘制键盘事件
	 * @param e KeyEvent
	 * @param type int
	 */
	public void processKeyEvent(KeyEvent e, int type) {

		// Each arrow key moves both endpoints by 5 pixels; any other key leaves the line
		// unchanged.
		if (KeyEvent.VK_UP == e.getKeyCode()) {
			this.mline.y1 -= 5;
			this.mline.y2 -= 5;
		} else if (KeyEvent.VK_DOWN == e.getKeyCode()) {
			this.mline.y1 += 5;
			this.mline.y2 += 5;
		} else if (KeyEvent.VK_LEFT == e.getKeyCode()) {
			this.mline.x1 -= 5;
			this.mline.x2 -= 5;
		} else if (KeyEvent.VK_RIGHT == e.getKeyCode()) {
			this.mline.x1 += 5;
			this.mline.x2 += 5;
		}

	}

	/**
	 * 修改控制点
	 */
	private void changeControlPoint() {
		// Each 8x8 handle is shifted back by C_H_W from the point it marks.
		this.firstCtrl.x = (int) (this.mline.x1 - C_H_W);
		this.firstCtrl.y = (int) (this.mline.y1 - C_H_W);

		this.secondCtrl.x = (int) (this.mline.x2 - C_H_W);
		this.secondCtrl.y = (int) (this.mline.y2 - C_H_W);

		this.middleCtrl.x = (int) ((this.mline.x2 + this.mline.x1) / 2 - C_H_W);
		this.middleCtrl.y = (int) ((this.mline.y2 + this.mline.y1) / 2 - C_H_W);
		double d = Math.abs(Point2D.distance(this.mline.x1, this.mline.y1, this.mline.x2, this.mline.y2));
		// For a zero-length line the arrow barbs keep their previous coordinates, because the
		// formulas would divide by zero.
		if (d > 0) {
			// Each barb start is arrowLen along the unit vector from the second end toward the
			// first, turned sideways by half the perpendicular component. For (30,30)-(120,30): d
			// is 90, so the barbs start at (105,37) and (105,22) and both end at (120,30).
			this.aline1.x1 = (int) (this.mline.x2 + arrowLen * ((this.mline.x1 - this.mline.x2) + (this.mline.y1 - this.mline.y2) / 2) / d);
			this.aline1.y1 = (int) (this.mline.y2 + arrowLen * ((this.mline.y1 - this.mline.y2) - (this.mline.x1 - this.mline.x2) / 2) / d);
			this.aline2.x1 = (int) (this.mline.x2 + arrowLen * ((this.mline.x1 - this.mline.x2) - (this.mline.y1 - this.mline.y2) / 2) / d);
			this.aline2.y1 = (int) (this.mline.y2 + arrowLen * ((this.mline.y1 - this.mline.y2) + (this.mline.x1 - this.mline.x2) / 2) / d);
			this.aline1.x2 = this.mline.x2;
			this.aline1.y2 = this.mline.y2;
			this.aline2.x2 = this.mline.x2;
			this.aline2.y2 = this.mline.y2;
		}

	}

	/**
	 * 去掉连接
	 * @param pos int
	 * @return boolean
	 */
	public boolean removeShape(int pos) {
		// pos must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException, and the
		// method otherwise returns true.
		connectRelationObject[pos] = null;
		return true;
	}

	public boolean addConnectShape(IShape shape, int pos) {
		connectRelationObject[pos] = shape;
		return true;
	}

	public void setSelected(boolean bool) {
		this.selected = bool;
	}

	public void setText(String text) {
		this.text = text;
	}

	public IShape contains(MouseEvent e) {
		// A hit on the line or barbs, or inside any of the three handle squares, returns this
		// shape; otherwise null.
		Point2D.Double d = new Point2D.Double(e.getX(), e.getY());
		if (mline.contains(d)) {
			return this;
		} else if (this.firstCtrl.contains(d)) {
			return this;
		} else if (this.middleCtrl.contains(d)) {
			return this;
		} else if (this.secondCtrl.contains(d)) {
			return this;
		} else if (this.aline1.contains(d) || this.aline2.contains(d)) {
			return this;
		}

		return null;
	}

	public Object getConnectionRelationObject() {
		return connectRelationObject;
	}

	public boolean contains(Point point) {
		if (mline.contains(point)) {
			return true;
		} else if (this.firstCtrl.contains(point)) {
			return true;
		} else if (this.middleCtrl.contains(point)) {
			return true;
		} else if (this.secondCtrl.contains(point)) {
			return true;
		} else if (this.aline1.contains(point) || this.aline2.contains(point)) {
			return true;
		}

		return false;
	}

	public boolean contains(Rectangle rectangle) {

		// The rectangle must hold both endpoints; the barbs and handles are not checked.
		if (!rectangle.contains(new Point2D.Double(this.mline.x1, this.mline.y1))) {
			return false;
		}
		if (!rectangle.contains(new Point2D.Double(this.mline.x2, this.mline.y2))) {
			return false;
		}
		return true;
	}

	public void setShape_id(long id) {
		this.shape_id = id;
	}

	public void setShape_type(int type) {
		this.shape_type = type;
	}

	public boolean addConnectLine(IShape shape) {
		return false;
	}

	public boolean removeConnectLine(IShape shape) {
		if (this.connectRelationObject != null) {
			// Clears every slot whose entry equals the given shape, so a shape linked at both ends
			// is removed from both, and returns false whether or not anything matched.
			for (int i = 0; i < connectRelationObject.length; i++) {
				if (connectRelationObject[i] == null) {
					continue;
				}
				if (connectRelationObject[i].equals(shape)) {
					connectRelationObject[i] = null;
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int in the usual high-half XOR way, in line with equals,
		// which compares only shape_id.
		result = prime * result
				+ (int) (shape_id ^ (shape_id >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact runtime class, so two different subclasses with the same id are not
		// equal.
		if (getClass() != obj.getClass())
			return false;
		AbstractLineShape other = (AbstractLineShape) obj;
		if (shape_id != other.shape_id)
			return false;
		return true;
	}

	public Line2D.Double getMline() {
		// Returns the live segment; changes made through it skip changeControlPoint until the next
		// draw.
		return mline;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public boolean removeAllConnectionRelation() {
		this.connectRelationObject= new Object[2];
		// Also refreshes the handles and barbs from the current mline.
		changeControlPoint();
		return true;
	}

	public Point2D getMaxNumberByType(int type) {
		double x = 0;
		double y = 0;
		// Left and up variants map to the first endpoint and right and down variants to the
		// second, whichever end actually lies further in that direction; an unknown type gives
		// (0,0).
		if(type==MAX_CENTER_POINT){
			x = (this.mline.x1 + this.mline.x2) / 2 ;
			y = (this.mline.y1 + this.mline.y2) / 2 ;
			return new Point2D.Double(x, y);
		}else if(type==MAX_LEFT_POINT||type==MAX_UP_LEFT_POINT||type==MAX_DOWN_LEFT_POINT||type==MAX_UP_POINT){
			x = this.mline.x1;
			y = this.mline.y1;
			return new Point2D.Double(x, y);
		}else if(type==MAX_RIGHT_POINT||type==MAX_DOWN_RIGHT_POINT||type==MAX_UP_RIGHT_POINT||type==MAX_DOWN_POINT){
			x = this.mline.x2;
			y = this.mline.y2;
			return new Point2D.Double(x, y);
		}
		
		return new Point2D.Double();
	}
	public int getResolution() {
		return resolution;
	}
	public void setResolution(int resolution) {
		this.resolution = resolution;
	}
	public void setMline(Line2D.Double mline) {
		// Stores the given object itself, so later changes the caller makes to it move this shape.
		this.mline = mline;
	}

}
