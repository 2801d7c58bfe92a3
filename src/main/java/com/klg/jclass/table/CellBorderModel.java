package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Implementation of this interface is for drawing cell border
 */
public interface CellBorderModel {
     /**
      * Fills a cell's background and border. Left and top give the cell's position, and width and
      * height its size.
      */
     void drawBackground(Graphics g, int left, int top, int width, int height,
                         int row, int col, Color bgColor, Color fgColor, Color borderColor);
}
