package com.st.ccam.framework.report.image;

import com.st.ccam.framework.report.CCAMReportObject;
import com.st.ccam.framework.text.CCAMTextFormatter;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.HashMap;

/**
 * Manager for dealing with images. The image can float, flow with other text, or be pasted into the document.
 *
 */
public class CCAMImage extends CCAMReportObject {

    // Instance data.
    // ~~~~~~~~~~~~~~

    /**
     * the image
     */
    private Image image = null;

    /**
     * The image will either be left- or right-justified, or centered on the margins
     */
    private int alignment = 0;

    /**
     * The height of the image in pixels. if zero, will not resize
     */
    private int height = 0;
    
    /**
     * The width of the image in pixels. if zero, will not resize
     */
    private int width = 0;

    /**
     * for floating images, the x coordinate of the image origin
     */
    private double xOrigin = 0.0;
    
    /**
     * for floating images, the y coordinate of the image origin
     */
    private double yOrigin = 0.0;

    /**
     * the full path to the image
     */
    private String source = null;

    /**
     * indicates how the image is positioned in the document
     */
    private int positioning = FLOATING_IMAGE;


//--------------------------------------------------------------------------
    // Static (Class) data.
    // ~~~~~~~~~~~~~~~~~~~~

        /**
     * This image will float on top of the text.
     */
    public static final int FLOATING_IMAGE = 0;

    /**
     * This image will merely be "pasted" onto the document - it will not be located in any special location, or have
     * any special positioning within the text.
     */
    public static final int PASTED_IMAGE = 1;

    /**
     * This image will be "flowed" into the text based on chosen
     * alignment.
     */
    public static final int EMBEDDED_IMAGE = 2;


//--------------------------------------------------------------------------
    // Constructor.
    // ~~~~~~~~~~~~

    /**
     * Constructor Default constructor positioning is set to FLOATING_IMAGE by default
     */
    public CCAMImage() {
    }

    /**
     * Constructor
     * 
     * @param pos
     *            Positionning
     */
    public CCAMImage(int pos) {
        // Any int is accepted; only FLOATING_IMAGE, PASTED_IMAGE and EMBEDDED_IMAGE are defined.
        positioning = pos;
    }


//--------------------------------------------------------------------------
    // Public.
    // ~~~~~~~

    /**
     * load image from the source file, scaled to the configured width and height.
     *  
     */
    public void loadImage() { 
        Image loaded = null;

        // build the image file name
        String imageFileName = source;

        // check if the image file name is correct
        File file = new File(imageFileName);
        if (debug) {
            printDebugMessage("CCAMImage.loadImage() - imageFileName=" + imageFileName);
        }
        // A missing file leaves the previously loaded image in place rather than clearing it, so
        // getImage can still return the image from an earlier source.
        if (!file.exists()) { 
            if (warn) {
                printWarningMessage("Cannot load image from file " + imageFileName);
            }
            return;
        }

        // load the image 
        loaded = Toolkit.getDefaultToolkit().createImage(imageFileName);

        // scale the output image height and width
        if ((height > 0 || width > 0) && loaded != null) {
            // Either dimension alone is enough to trigger scaling; the other, when not set, is
            // passed as -1 so getScaledInstance keeps the image's aspect ratio.
            image = loaded.getScaledInstance(width > 0 ? width : -1, height > 0 ? height : -1, Image.SCALE_SMOOTH);
        } else {
            image = loaded;
        }
    }

    /**
     * Implementation of the template interface: permits ${variable} to be correctly substituted
     * 
     * @param variables
     *            HashMap
     */
    public void substituteVariables(HashMap variables) {
        // Placeholders are expanded in the source path, so this must run before loadImage for the
        // substituted file to be the one read.
        source = CCAMTextFormatter.format(source, variables);
    }

    /*
     * Public methods
     */

    /**
     * get image.
     *
     * @return the image value
     */
    public Image getImage() {
        return image;
    }

    /**
     * set source.
     * @param inputSource  Input image source
     */
    public void setSource(String inputSource) {
        source = inputSource;
    }

    /**
     * get source.
     * @return the source value
     */
    public String getSource() {
        return source;
    }

    /**
     * set image source.
     *
     * @param value the new image source value
     */
    public void setImageSource(String value) {   
        if (source != null) {
            // Appends to whatever source already holds, so calling this twice concatenates both
            // values rather than replacing the first.
            source += value;
        } else {
            source = value;
        }
    }

    /**
     * get image source.
     *
     * @return the image source value
     */
    public String getImageSource() {
        return source;
    }

    /**
     * set path.
     * @param value  Image path
     */
    public void setImagePath(String value) {   
        if (source != null) {
            // Prepends to the current source; combined with setImageSource, the path and file name
            // can be set in either order and still yield path followed by name.
            source = value + source;
        } else {
            source = value;
        }
    }

    /**
     * get image path.
     *
     * @return the image path value
     */
    public String getImagePath() {
        return source;
    }

    /**
     * set image dynamic path.
     * @param value  Image dynamic path
     */
    public void setImageDynamicPath(String value) {
        // Same prepend rule as setImagePath, so a dynamic path set after the static path ends up
        // in front of it.
        if (source != null) {
            source = value + source;
        } else {
            source = value;
        }
    }

    /**
     * get image dynamic path.
     *
     * @return the image dynamic path value
     */
    public String getImageDynamicPath() {
        return source;
    }

    /**
     * Set positioning type
     * 
     * @param pos
     *            Positioning
     */
    public void setPositioning(int pos) {
        if (debug) {
            printDebugMessage("CCAMImage.setPositioning() - ");
        }
        positioning = pos;
    }

    /**
     * get positioning type.
     * @return  Positioning
     */
    public int getPositioning() {
        if (debug) {
            printDebugMessage("CCAMImage.getPositioning() - ");
        }
        return positioning;
    }

    /**
     * set alignment.
     * @param value the new alignment value
     */
    public void setAlignment(int value) {   
        if (debug) {
            printDebugMessage("CCAMImage.setAlignment() - alignment=" + value);
        }
        alignment = value;
    }

    /**
     * get alignment.
     * @return the alignment value
     */
    public int getAlignment() {
        if (debug) {
            printDebugMessage("CCAMImage.getAlignment() - ");
        }
        return alignment;
    }

    /**
     * set width.
     *
     * @param value the new width value
     */
    public void setWidth(int value) {   
        width = value;
    }

    /**
     * get width.
     *
     * @return the width value
     */
    public int getWidth() {
        return width;
    }

    /**
     * set height.
     *
     * @param value the new height value
     */
    public void setHeight(int value) {   
        height = value;
    }

    /**
     * get height.
     *
     * @return the height value
     */
    public int getHeight() {
        return height;
    }

    /**
     * set XOrigin.
     *
     * @param value the new XOrigin value
     */
    public void setXOrigin(double value) {   
        xOrigin = value;
    }

    /**
     * get XOrigin.
     *
     * @return the XOrigin value
     */
    public double getXOrigin() {
        return xOrigin;
    }

    /**
     * set YOrigin.
     *
     * @param value the new YOrigin value
     */
    public void setYOrigin(double value) {  
        yOrigin = value;
    }

    /**
     * get YOrigin.
     *
     * @return the YOrigin value
     */
    public double getYOrigin() {
        return yOrigin;
    }
}
