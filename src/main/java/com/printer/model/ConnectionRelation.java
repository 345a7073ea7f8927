/*
 * An immutable record, kept on a shape, that ties one of its control points to one end of a
 * connected line; VisioAgent reads these to decide which connection point a line end is glued to.
 */
package com.printer.model;

import java.io.Serializable;

/**
 * 连接关系:图形记录的与之相连的线段
 */
public class ConnectionRelation implements Serializable {

	private static final long serialVersionUID = 1L;
	//图形控制点编号(CTRLID_UP..CTRLID_RIGHT,或-1)
	private int ctrlId;
	//线段控制点编号(CTRLID_FIRST/CTRLID_SECOND)
	private int linePointId;
	//被连接的线段
	private IShape shape;

	public ConnectionRelation(int ctrlId, int linePointId, IShape shape) {
		this.ctrlId = ctrlId;
		this.linePointId = linePointId;
		this.shape = shape;
	}

	public int getCtrlId() {
		return ctrlId;
	}

	public int getLinePointId() {
		return linePointId;
	}

	public IShape getShape() {
		return shape;
	}
}
