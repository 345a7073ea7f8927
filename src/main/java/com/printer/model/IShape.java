/*
 * Interface for diagram shapes that can be drawn, hit-tested, moved by mouse or keys, resized
 * through edge handles, and joined to line shapes, and that can be serialized. Its integer
 * constants are the shared codes passed between these methods: getCtrlPointId returns a drag mode
 * that processCursorEvent(Point, int) acts on, line ends and shape anchors are named by the CTRLID
 * values, and getMaxNumberByType takes one of the MAX values. The nested colour class holds the
 * fill and outline colours that implementations read when drawing.
 */
package com.printer.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 *形状类的顶级父类
 */
public interface IShape extends Serializable 
{
	/**
	 * Half the side of a square handle; handles are built as 2 * C_H_W = 8 pixels wide, with their
	 * top-left corner C_H_W up and left of the anchor point.
	 */
	public static final int C_H_W = 4;				//默认矩形控制点初始长宽
	/**
	 * The CTRL values are drag modes: getCtrlPointId returns one and processCursorEvent(Point,
	 * int) switches on it, with CTRL_DEFAULT_MOVE moving the whole shape rather than resizing it.
	 */
	public static final int CTRL_DEFAULT_MOVE = 0;	//默认节点移动
	public static final int CTRL_HOTPOINT_MOVE = 1;
	public static final int CTRL_UP_MOVE = 2;		//Up控制点移动
	public static final int CTRL_DOWN_MOVE = 3;		//Down控制点移动
	public static final int CTRL_LEFT_MOVE = 4;		//Left控制点移动
	public static final int CTRL_RIGHT_MOVE = 5;	//Right控制点移动
	public static final int CTRL_LINE_MOVE_FIRST = 6;	//线段连接的第一个点移动
	public static final int CTRL_LINE_MOVE_MIDDLE = 7;
	public static final int CTRL_LINE_MOVE_SECONT = 8;
	
	/**
	 * Returned in place of a drag mode when there is none.
	 */
	public static final int CTRL_NULL = -1;
	
	/**
	 * TYPE values are stored with setShape_type and read with getShape_type to tell shape kinds
	 * apart.
	 */
	public static final int TYPE_STATE = 2;   //状态机的状态树形结构＋＋
	public static final int TYPE_LINE = 4;  
	
	public static final int TYPE_BEGIN = 10;
	public static final int TYPE_END = 12;
	
	public static final int TYPE_SWINLANE = 63;		// 带文字的区域
	public static final int TYPE_INTERFACE = 76;	// 橡圆形
	public static final int TYPE_CONDITION = 77;	// 菱形
	public static final int TYPE_HFOLDLINE = 78;	// 横折线
	public static final int TYPE_VFOLDLINE = 79;	// 竖折线
	
	/**
	 * CTRLID_UP to CTRLID_RIGHT name the anchor on a shape's edge where a line end attaches. Their
	 * numbers overlap the CTRL drag modes and the line-end ids, so a value means something only to
	 * the method that receives it.
	 */
	public static final int CTRLID_NULL = -1;		//无控制点
	public static final int CTRLID_UP = 1;			//Up控制点
	public static final int CTRLID_DOWN = 2;		//DOWN控制点
	public static final int CTRLID_LEFT = 3;		//LEFT控制点
	public static final int CTRLID_RIGHT = 4;		//RIGHT控制点
	
	/**
	 * CTRLID_FIRST and CTRLID_SECOND pick a line's end; CTRLID_SECOND has the same value, 1, as
	 * CTRLID_UP.
	 */
	public static final int CTRLID_FIRST = 0;		//第一个控制点(线段)
	public static final int CTRLID_SECOND = 1;		//第二个控制点(线段)
	
	/**
	 * Outline stroke 1.3 pixels wide, shared by every shape that draws with it.
	 */
	public static final Stroke DEFAULT_STROKE = new BasicStroke(1.3f);
	public static final Font DEFAULT_FONT = new Font("楷体_GB2312", Font.BOLD, 18);
	
	//各类型图形的控制点
	public static final int MAX_UP_POINT = 1;			// Up 控制点
	/**
	 * MAX values choose a point of a shape's bounding box for getMaxNumberByType; in the ellipse
	 * shape these are edge midpoints, corners and the centre.
	 */
	public static final int MAX_DOWN_POINT = 2;			// Down 控制点
	public static final int MAX_LEFT_POINT = 3;			// Left 控制点
	public static final int MAX_RIGHT_POINT = 4;		// Right 控制点
	public static final int MAX_UP_LEFT_POINT = 5;		// Up Left 控制点
	public static final int MAX_UP_RIGHT_POINT = 6;		// Up Right 控制点
	public static final int MAX_DOWN_LEFT_POINT = 7;	// Down Left 控制点
	public static final int MAX_DOWN_RIGHT_POINT = 8;	// Down Right 控制点
	public static final int MAX_CENTER_POINT = 9;		// Center Point 控制点
	

	/**
	 * These fields are static but not final, so any code can reassign them. Each selected colour
	 * below copies the DEFAULT_SELECTED reference once, when the class is initialised, so
	 * reassigning DEFAULT_SELECTED afterwards leaves them unchanged.
	 */
	public class IShappeColor
	{
		public static Color DEFAULT_COLOR = Color.black;			//默认颜色(黑色)
		public static Color DEFAULT_STATE_COLOR = new Color(187,238,194);//默认状态颜色
		public static Color DEFAULT_INTERFACE_COLOR = new Color(161,144,186);//默认接口颜色
		public static Color DEFAULT_SWIMLANE_COLOR = new Color(172,247,253);//默认泳道
		public static Color DEFAULT_BEGIN_COLOR = new Color(112,48,160);//默认开始线段
		public static Color DEFAULT_END_COLOR = new Color(112,48,160);//默认结束线段.
		
		/**
		 * @TODO 控制点颜色
		 */
		public static Color DEFAULT_CTRL_COLOR = new Color(188,191,237);//默认控制点颜色
		
		/**
		 * Like the selected colours, this copies DEFAULT_COLOR only at class initialisation.
		 */
		public static Color DEFAULT_LINE_COLOR = IShappeColor.DEFAULT_COLOR;//默认线段颜色
		
		/**
		 * @TODO 被选中图形颜色集合
		 */
		public static Color DEFAULT_SELECTED = new Color(255,255,0);//默认被选中颜色
		public static Color DEFAULT_SELECTED_STATE_COLOR = 
							IShappeColor.DEFAULT_SELECTED;//被选中状态颜色
		public static Color DEFAULT_SELECTED_INTERFACE_COLOR = 
							IShappeColor.DEFAULT_SELECTED;//被选中的接口颜色
		public static Color DEFAULT_SELECTED_SWIMLANE_COLOR = 
							IShappeColor.DEFAULT_SELECTED;//被选中泳到颜色
		public static Color DEFAULT_SELECTED_BEGIN_COLOR = 
							IShappeColor.DEFAULT_SELECTED;//被选中开始颜色
		public static Color DEFAULT_SELECTED_END_COLOR = 
							IShappeColor.DEFAULT_SELECTED;//被选中结束颜色
		public static Color DEFAULT_SELECTED_LINE_COLOR = 
							IShappeColor.DEFAULT_SELECTED;//被选中线条颜色
	}
	
	
	/**
	 * 绘制单个具体图形
	 * @param showCtrlPoint 是否显示图形控制点
	 */
	public abstract void draw(Graphics2D g, boolean showCtrlPoint);
	
	/**
	 * 移动图形
	 * @param p1 新的点
	 * @param p2 旧的点
	 */
	public abstract void processCursorEvent(Point p1, Point p2);
	/**
	 * 当用户更改具体图形控制点时候改变具体图形,单一保存原始状态类型
	 * @param point
	 * @param ctrlId
	 */
	public abstract void processCursorEvent(Point point, int ctrlId);
	
	/**
	 * The ellipse implementation reads only the arrow key code and ignores type.
	 */
	public abstract void processKeyEvent(KeyEvent e, int type);
	/**
	 * 取得控制点相应编号
	 */
	public abstract int getCtrlPointId(Point p);
	
	/**
	 * 判断光标是否在图形上
	 */
	public abstract IShape contains(MouseEvent e);
	
	/**
	 * 判断图形是否在矩形框内
	 */
	public abstract boolean contains(Rectangle r);
	
	
	/**
	 * 判断图形是否包含某个点
	 */
	public abstract boolean contains(Point p);
	
	/**
	 * 设置被选中状态
	 */
	public abstract void setSelected(boolean bool);
	
	/**
	 * Implementations use this flag to choose between the normal and the selected fill.
	 */
	public abstract boolean isSelected();
	
	public abstract void setText(String text);
	public abstract String getText();
	
	public abstract int getShape_type();
	public abstract void setShape_type(int type);
	
	public abstract long getShape_id();
	public abstract void setShape_id(long id);
	
	/**
	 * 获取被连接线段对象,仅限于具体图形类使用
	 * @param shape 被连接的线段
	 */
	public abstract boolean addConnectLine(IShape shape);
	
	
	/**
	 * 删除被删线段连接关系,仅限于具体图形类使用
	 * @param shape 被删除的线段
	 */
	public abstract boolean removeConnectLine(IShape shape);
	
	/**
	 * pos is the index of the line end, CTRLID_FIRST or CTRLID_SECOND, at which a line records the
	 * connected shape.
	 */
	public abstract boolean addConnectShape(IShape shape, int pos);
	/**
	 * 删除连接图形
	 */
	public abstract boolean removeShape(int pos);
	
	/**
	 * The concrete type depends on the implementation: the ellipse shape returns a List of
	 * ConnectionRelation, while its addConnectLine casts a line's result to an Object array
	 * indexed by line end.
	 */
	public abstract Object getConnectionRelationObject();
	
	/**
	 * 删除所有连接关系
	 */
	public abstract boolean removeAllConnectionRelation();
	
	/**
	 * Returns the bounding-box point selected by a MAX code.
	 */
	public abstract Point2D getMaxNumberByType(int type);
	
	/**
	 * The ellipse shape fills this with the screen DPI when it is constructed.
	 */
	public void setResolution(int resolution);
	public int getResolution();
}
