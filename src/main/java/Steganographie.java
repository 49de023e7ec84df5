/*
 * Hides the text area's contents in the lowest bit of an image's pixels, and shows the original
 * image, the altered image and the text read back from each. init grabs the image's pixels into
 * pixels, keeps a copy in old and wraps pixels in an animated MemoryImageSource that backs limage.
 * crypte rebuilds pixels from old and writes the text bit by bit, and decrypte reads it back from
 * pixels. decrypte_origine reads the same bits from old to show what the untouched image yields.
 * Text edits rerun crypte and decrypte; the checkbox reruns only crypte.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class Steganographie extends Applet implements ItemListener, TextListener
{
  TextArea clair, dec_origine, dec_codee;
  Image dessin, le_fond, le_code, limage;
  /**
   * pixels holds the image as ARGB ints being written, old keeps the untouched values so each
   * encoding starts from the original, and taille is the pixel count.
   */
  int height = 0, width = 0, pixels[], old[], taille = 0;
  MemoryImageSource source;
  int maxi = 1500;
  Font police;
  Checkbox exa;
  Dessin_normal le_canvas;
  Dessin_codee img;

  public void actionPerformed (ActionEvent e)
  {
  }
  
  public void init ()
  {
    setBackground (Color.white);
    police = new Font ("Monospaced", Font.BOLD + Font.ITALIC, 15);
	dessin = createImage(440, 420);
	MediaTracker le_suivi = new MediaTracker (this); // gestionnaire d'image
    le_fond = getImage (getCodeBase(), "fond.gif");			// image de fond
    le_code = getImage (getCodeBase(), "maud.jpg");			// image à coder
    if (le_fond != null)
    {
	    le_suivi.addImage (le_fond, 0);
	    le_suivi.addImage (le_code, 1);
	    try { le_suivi.waitForID (0); } catch (InterruptedException e) { le_fond = null; }
	    // Waits for the background and then the image to encode; an interruption drops the image
	    // being waited for.
	    try { le_suivi.waitForID (1); } catch (InterruptedException e) { le_code = null; }
	}
	
     height = le_code.getHeight (this);
     width  = le_code.getWidth  (this);
	try
	{
		// The true flag requests pixels in the default RGB model, one ARGB int per pixel in row
		// order.
		PixelGrabber pg = new PixelGrabber (le_code, 0, 0, width, height, true);
		if (pg.grabPixels())
		{
			pixels = (int[]) pg.getPixels();
			taille = pixels.length;
			
			old = new int [taille];
			for (int i = 0 ; i < taille ; i++) old[ i ] = pixels[ i ];
		}
	}
	catch (InterruptedException e) { }
	
	source = new MemoryImageSource (width, height, pixels, 0, width);
	// Animated mode lets each later newPixels() call push the changed pixel values to limage and
	// so to the canvas that draws it.
	source.setAnimated (true);
	limage = createImage (source);
	source.newPixels();

    setLayout(null);

    clair = new TextArea ("" , 20, 80);
    add(clair);
    clair.setBounds(10, 10, 410, 80);
    clair.setText(" ");

    exa = new Checkbox("Exagérer le codage", false);
    add (exa);
    exa.setBounds (10, 95, 410, 20);
    exa.addItemListener (this);

    dec_origine = new TextArea ("" , 1, 10);
    add(dec_origine);
    dec_origine.setBounds(10, 330, 200, 80);
    dec_origine.setEditable(false);

    dec_codee = new TextArea ("" , 20, 80);
    add(dec_codee);
    dec_codee.setBounds(220, 330, 200, 80);
    dec_codee.setEditable(false);

    String vers = "";
	vers += "Le loup vient et s'assied, les deux jambes dressées\n";
	vers += "Par leurs ongles crochus dans le sable enfoncées.\n";
	vers += "Il s'est jugé perdu, puisqu'il était surpris,\n";
	vers += "Sa retraite coupée et tous ses chemins pris;\n";
	vers += "Alors, il a saisi, dans sa gueule brûlante,\n";
	vers += "Du chien le plus hardi la gorge pantelante\n";
	vers += "Et n'a pas desseré ses mâchoires de fer\n";
	vers += "Malgré nos coups de feu qui traversaient sa chair\n";
	vers += "Et nos couteaux aigus qui, comme des tenailles,\n";
	vers += "Se croisaient en plongeant dans ses larges entrailles,\n";
	vers += "Jusqu'au dernier moment où le chien étranglé,\n";
	vers += "Mort longtemps avant lui, sous ses pieds a roulé.\n";
	vers += "Le Loup le quitte alors et puis il nous regarde.\n";
	vers += "Les couteaux lui restaient au flanc jusqu'à la garde,\n";
	vers += "Le clouaient au gazon tout baigné de son sang;\n";
	vers += "Nos fusils l'entouraient en sinistre croissant.\n";
	vers += "- Il nous regarde encore, ensuite il se recouche,\n";
	vers += "Tout en léchant le sang répandu sur sa bouche,\n";
	vers += "Et, sans daigner savoir comment il a péri,\n";
	vers += "Refermant ses grands yeux, meurt sans jeter un cri.\n";
	vers += "\tVigny.\n";
	
	le_canvas = new Dessin_normal (this);
	le_canvas.setSize(200, 200);
	add (le_canvas);
	le_canvas.setBounds (10, 120, 200, 200);

	img = new Dessin_codee (this);
	img.setSize(200, 200);
	add (img);
	img.setBounds (220, 120, 200, 200);

    setBackground(Color.white);
    if (dessin != null) prepare_dessin();

	clair.setText(vers);
	// The listener is added after the text is set, so the setText above triggers no encoding; the
	// first pass is run explicitly below.
	clair.addTextListener (this);
	crypte ();
	decrypte ();
	decrypte_origine ();
    }
 
    public void crypte ()
    {
    	char car;
        String s; 
        int i = 0, pos = 0;
        int exager = 1;
        // Both step sizes are odd, so either one flips the lowest bit. 69 also shifts the blue
        // value far enough to see, and can carry into green.
        if (exa.getState ()) exager = 69;
        String text = clair.getText ();
        // Restoring from old first keeps repeated encodings from piling changes onto already
        // altered pixels.
        for ( int k = 0 ; k < taille ; k++ ) pixels[k] = old[k];
        // Uses 8 pixels per character. The extra pass, when i equals the text length, writes a
        // zero byte that marks the end for decrypte. Encoding stops early if the image runs out of
        // pixels.
        while (pos < taille - 8 && i < text.length () + 1)
        {
        	car = '\000';
        	if (i < text.length ()) car = text.charAt (i);
        	i++;
        	// A character above 255 does not fit in eight bits, so it is written as zero, which
        	// decrypte then reads as the end of the text.
        	if (car > 255 || car < 0) car = '\000'; 
        	// Pads the binary string to eight digits, most significant bit first: 'A' (65) gives
        	// "01000001".
        	s = "00000000" + Integer.toBinaryString (car);
        	String s1 = s.substring(s.length() - 8);
        	for (int k = 0; k < 8; k++)
        	{
        		char mot = s1.charAt(k); int n;
        		// Opaque pixels have alpha 0xFF, which makes the int negative. Its absolute value
        		// has the same parity, so n % 2 yields the lowest bit as 0 or 1.
        		n = pixels[pos]; if (n < 0) n = -n;
        		// A pixel is changed only when its current bit differs from the bit to store.
        		if (mot == '0') { if  (n % 2 == 1) pixels[pos] = pixels[pos] + exager; }
        				else { if (n % 2 == 0) pixels[pos] = pixels[pos] + exager; }
        		pos++;
        	}
        }
        source.newPixels();
        img.repaint ();
    }

    public void decrypte ()
    {
        int pos = 0, code;
        String dec = ""; String mot = "";
        while (pos < taille - 8)
        {
        	mot = "";
        	for (int k = 0; k < 8; k++)
        	{
          		int n = pixels [pos]; if (n < 0) n = -n;
        		if (n % 2 == 0) mot += "0"; else mot += "1"; 
        		pos++;
        	}
        	// Parses the eight collected bits as a binary number, for example "01000001" gives 65.
        	code = Integer.valueOf (mot, 2);
        	if (code != 0) dec += (char) code;
        	// A zero byte ends the text, and setting pos to taille leaves the loop.
        	if (code == 0) pos = taille;
        }
        dec_codee.setText (dec);
    }

  
  public void decrypte_origine ()
    {
        int pos = 0, code;
        String dec = ""; String mot = "";
        // Reads only the first 200 pixels, that is 25 characters, and keeps every code, zeros
        // included, since the original image carries no terminator.
        while (pos < taille && pos < 200)
        {
        	mot = "";
        	for (int k = 0 ; k < 8 ; k++)
        	{
          		int n = old[pos]; if (n < 0) n = -n;
        		if (n % 2 == 0) mot += "0"; else mot += "1"; 
        		pos++;
        	}
        	code = Integer.valueOf (mot, 2).intValue ();
        	char c = (char) code;
        	dec += c;
        }
        dec_origine.setText (dec);
    }
    
    public String getAppletInfo()
    {
	  return ("Titre : Chiffre de Stuart \nEcrit par: Jean Martin, 08/2000 \n");
	}

    public void start() {
    }
    
    public void stop() {
    }
    
    public void paint (Graphics g)
    {
      if (dessin != null) g.drawImage (dessin, 0, 0, 440, 420, Color.white, null);
    }	

    public void textValueChanged (TextEvent e)
    {	
    	if (e.getSource() == clair)
    	{
    		crypte ();
    		decrypte ();
    	}	
    }

    public void itemStateChanged(ItemEvent e)
    {
	if (e.getSource ()== exa)
    	{
    		// decrypte need not rerun: both step sizes set the same bit parities, so the decoded
    		// text is unchanged.
    		crypte ();
    	}	
    }	



	public void prepare_dessin ()
	{
	      Graphics g = dessin.getGraphics ();
	      
		  if (le_fond != null)
   		  {
     	    int hauteur = le_fond.getHeight (this); 
     	    int largeur = le_fond.getWidth (this);
	        // Tiles the background into the off-screen image once; paint then only copies it, and
	        // the size check prevents a loop on an unsized image.
	        if ( hauteur > 0 && largeur > 0) 
    	    {
      	       int ty = 0, tx;
               while (ty < 420)
               {
               		tx = 0;
                    while (tx < 440)
                    {
                  	   g.drawImage (le_fond, tx, ty, largeur, hauteur, this);
                       tx += largeur;
                    }
                   ty += hauteur;
               }
            }
          }
	} 	
	
  /**
   * Canvas that paints the image as loaded, at its natural size.
   */
  static class Dessin_normal extends Canvas 
  {
     private final Steganographie steganographie;

	 Dessin_normal (Steganographie s)
	 {
	   steganographie = s;
	 }
	 
 	 public void paint (Graphics g)
 	 {
 	 	g.drawImage (steganographie.le_code, 0, 0, steganographie.width, steganographie.height, null);
 	 }
  }

  /**
   * Canvas that paints limage, which reflects the altered pixels after each newPixels call.
   */
  static class Dessin_codee extends Canvas 
  {
     private final Steganographie steganographie;

	 Dessin_codee (Steganographie s)
	 {
	   steganographie = s;
	 }
	 
 	 public void paint (Graphics g)
 	 {
 	 	g.drawImage (steganographie.limage, 0, 0, steganographie.width, steganographie.height, null);
 	 }
  }
}
