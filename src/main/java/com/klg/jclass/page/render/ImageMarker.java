package com.klg.jclass.page.render;

import com.klg.jclass.page.EPSImage;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.Markup;
import com.klg.jclass.util.ServerRenderable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/** 
* Holds a image to be displayed in the page layout.
* The way the image is displayed is taken from the
* properties set in ImageRender.
* @see com.klg.jclass.page.render.ImageRender
*/
public class ImageMarker extends Render implements Cloneable, FlowMarker, ImageObserver {
    /**
     * Render properties (source, size, alignment) for the image; draw dereferences it, so it must
     * be set before drawing.
     */
    protected ImageRender image;
    
    // Whether the image is embedded in text (vertically aligned)
    // rather than placed on its own (horizontally aligned)
    protected boolean embedded = false;

    private int imageID;
    /**
     * Shared by every ImageMarker: one hidden component backs one MediaTracker used to wait for
     * image loading.
     */
    private static ImComponent imageComponent = new ImComponent();
    private static MediaTracker tracker = new MediaTracker(imageComponent);
    /**
     * Never incremented by the shown code, so every marker tracks its image under ID 0 in the
     * shared tracker.
     */
    private static int nextImageID = 0;
    
    /**
     * A bare Component subclass, needed only because MediaTracker requires a component to
     * construct.
     */
    protected static class ImComponent extends Component { }

    public ImageMarker() {
        image = null;
    }
    
    public ImageMarker(ImageRender image) {
        this.image = image;
    }
    
    public ImageMarker(ImageRender image, boolean embedded) {
        this.image = image;
        this.embedded = embedded;
    }
    
    public Object clone() {
        return super.clone();
    }
    
    /**
     * Output happens only on Markup drivers; other Graphics2D targets draw nothing for this
     * marker.
     */
    public void draw(Graphics2D d) {
        // Read before the Markup check, so a null ImageRender throws even on non-Markup targets.
        Object source = image.getImage();
        Image picture = null;
        
        // Only Markup drivers can output images
        if (!(d instanceof Markup)) {
            return;
        }
        
        Markup markup = (Markup)d;


        JCUnit.Dimension size = image.getSize();

        // Sizes are converted to points and then used as pixel counts, i.e. one point per pixel;
        // fractions are truncated.
        int widthPixels = (int)JCUnit.getAsPoints(size.units, size.width);
        int heightPixels = (int)JCUnit.getAsPoints(size.units, size.height);
        
        if (source instanceof Component) {
            // Top-level component. Need to get an Image for it.
            Component component = (Component)source;
            int width = component.getWidth();
            int height = component.getHeight();
            Dimension preferredSize;
            // A zero dimension means the component has not been laid out, so the preferred size
            // fills in whichever side is zero.
            if (width == 0 || height == 0) {
                // Components have to be on a parent to paint properly
                // and get a valid width and height.
                if (!component.isShowing() && component instanceof ServerRenderable) {
                    ((ServerRenderable)component).setGraphics(d);
                }
                preferredSize = component.getPreferredSize();
                if (width == 0) {
                    width = preferredSize.width;
                }
                if (height == 0) {
                    height = preferredSize.height;
                }
            }

            // A zero requested dimension is derived from the other to keep the aspect ratio, e.g.
            // a 200x100 component asked for width 50 gets height 25. Integer division truncates,
            // and a component width or height of 0 here throws ArithmeticException.
            if (heightPixels == 0 && widthPixels == 0) {
                // No height or width specified at all. Let's use the actual width and height of the image.
                heightPixels = height;
                widthPixels = width;
            } else if (heightPixels == 0) {
                // No height specified. We can just calculate the height.
                heightPixels = (height * widthPixels) / width;
            } else if (widthPixels == 0) {
                // No width specified. We can just calculate the width.
                widthPixels = (width * heightPixels) / height;
            }
            
            
            
            // Resized only when the output size differs, to avoid needless relayout of the
            // component.
            if (heightPixels != height || widthPixels != width) {
                // Set the size of the actual component in case it's interested.
                component.setSize(widthPixels, heightPixels);
            }
                
            picture = component.createImage(widthPixels, heightPixels);
            // createImage can return null (for example without a display peer); the marker is then
            // skipped silently.
            if (picture == null) {
                return;
            }
            
            Graphics graphics = picture.getGraphics();
            graphics.setClip(new Rectangle(0, 0, widthPixels, heightPixels));

            // Off-screen ServerRenderable components paint themselves; others are laid out and
            // painted through a CellRendererPane with a throwaway Frame as parent.
            if (!component.isShowing() && component instanceof ServerRenderable) {
                ((ServerRenderable)component).serverPaint(graphics);
            } else {
                // Component has to be on a parent to paint properly i.e. to run its internal layout code
                // Use CellRendererPane to run component's layout code and display it
                new CellRendererPane().paintComponent(graphics, component, new Frame(), 0, 0, widthPixels, heightPixels, true);
            }
        }

        // Image sources are waited on so outputImage receives fully loaded pixels. Only ImageIcon
        // among Icons is supported.
        if (source instanceof Image || source instanceof Icon) {
            // We need to wait for the image to be ready to be displayed
            // Make sure image is the requested size
            
            if (source instanceof Image) {
                picture = (Image)source;
            } else if (source instanceof ImageIcon) {
                picture = ((ImageIcon)source).getImage();
            } else {
                throw new IllegalArgumentException("Unknown Icon type");
            }

            // Either may be -1 while the image is still loading, which makes the sizes differ and
            // forces a scaled copy.
            int width = picture.getWidth(this);
            int height = picture.getHeight(this);
            // As for components, a zero requested dimension is taken from the image.
            if (heightPixels == 0 && widthPixels == 0) {
                heightPixels = height;
                widthPixels = width;
            } else if (heightPixels == 0) {
                heightPixels = (height * widthPixels) / width;
            } else if (widthPixels == 0) {
                widthPixels = (width * heightPixels) / height;
            }
            if (width != widthPixels || height != heightPixels) {
                // Image size specified here differs from actual image size
                picture = picture.getScaledInstance(widthPixels, heightPixels, Image.SCALE_DEFAULT);
            }
            // The picture is tracked under the shared ID; waitForID blocks until every image under
            // that ID is loaded or has failed.
            tracker.addImage(picture, imageID);
            try {
                tracker.waitForID(imageID);
            } catch (InterruptedException e) {
                // A partly loaded image is not output; the interrupt is kept for the caller.
                tracker.removeImage(picture);
                Thread.currentThread().interrupt();
                return;
            }
            
        } else if (!(source instanceof EPSImage) && !(source instanceof Component)) {
            throw new IllegalArgumentException("Bad image type");
        }
        
        // Call the markup method that displays images.
        String hAlign = null;
        String vAlign = null;
        // Embedded images get only a vertical alignment and standalone ones only a horizontal one;
        // the other stays null.
        if( embedded ) {
            vAlign = getVAlign( image.getVerticalAlignment() );
        } else {
            hAlign = getHAlign(image.getAlignment());
        }
        if( picture != null ) {
            markup.outputImage(picture, widthPixels, heightPixels, Color.white, this, hAlign, vAlign);
            // Removed once output is done so the shared tracker does not hold on to it.
            if (source instanceof Image || source instanceof Icon) {
                tracker.removeImage(picture);
            }
        }
    }
    
    /**
     * Codes 2 and 3 map to left and right; any other value falls back to center.
     */
    private String getHAlign(int alignment) {
        switch (alignment) {
            case 2:
                return "left";
            case 3:
                return "right";
        }
        return "center";        
    }
    
    public ImageRender getImage() {
        return image;
    }
    
    /**
     * Codes 6 or 2 map to top, 7 or 1 to bottom; anything else to middle.
     */
    private String getVAlign(int alignment) {
        switch(alignment) {
        case 6:
        case 2:
            return "top";
        case 7:
        case 1:
            return "bottom";
        default:
            return "middle";
        }
    }
    
    /**
     * Called by the image loader. A zero bounds width or height is filled in from the reported
     * image size. Returns false only once ALLBITS arrives together with the size, which stops
     * further updates.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        if ((infoflags & ImageObserver.WIDTH) != 0 && (infoflags & ImageObserver.HEIGHT) != 0) {
            if (bounds.getWidth().isZero()) {
                bounds.setWidth(new JCUnit.Measure(JCUnit.POINTS, width));
            }
            if (bounds.getHeight().isZero()) {
                bounds.setHeight(new JCUnit.Measure(JCUnit.POINTS, height));
            }
            if ((infoflags & ImageObserver.ALLBITS) != 0) {
                return false;
            }
            return true;
        }
        return true;
    }
    
    public boolean isAtomic() {
        return true;
    }

    public boolean isEmbedded() {
        return embedded;
    }
    
    public void setImage(ImageRender image) {
        this.image = image;
    }
}
