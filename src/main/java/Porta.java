/*
 * Animates a Porta-style encryption of a message with a repeating key, one letter at a time. A
 * worker thread steps through the message every 200 ms. For each letter it picks the grid row for
 * the current key letter, substitutes the letter and appends the result to the output area.
 * Meanwhile the grid canvas highlights the row in use. The button starts the thread, or, when
 * pressed again, clears the field the thread checks so that its loop ends. The canvas reads carre,
 * col and the fonts straight from the applet, and run changes col between repaints.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Porta extends Applet implements ActionListener, Runnable
{
	TextArea clair, crypter;
	TextField cle;
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * carre holds 14 strings of 13 letters: row 0 is A–M, row 1 is N–Z, and each later row is the
	 * previous one rotated right by one. tcle is the filtered key that run reads.
	 */
	String carre[], tclair = "", tcrypte = "", tcle = "";
	Font police_exterieure, police_interieure;
	Image dessin, le_fond;
	Button bcrypte;
	Dessin le_canvas;
	ScrollPane défilement;
	Thread monprocessus;
	/**
	 * ligne is the index of the current key letter and starts at -1 so the first increment gives
	 * 0. col is the highlighted grid row, with -1 for none. pos indexes the message and lpos
	 * counts letters on the current output line.
	 */
	int ligne = -1, col = -1, lpos = 0, pos = 0;
	boolean en_cours = false;

	public void init ()
	{
		setBackground (Color.white);
	    police_exterieure = new Font ("DialogInput", Font.BOLD, 11);
		police_interieure = new Font ("Serif", Font.BOLD, 14);
		// Off-screen buffer that Dessin draws the whole grid into before copying it to its canvas.
		dessin = createImage (320, 450);
		MediaTracker le_suivi = new MediaTracker (this); // gestionnaire d'image
	    le_fond = getImage (getCodeBase (), "fond.gif");			// image de fond
	    if (le_fond != null)
	    {
		    le_suivi.addImage (le_fond, 0);
		    // Blocks until the background image has loaded; if interrupted, the background is
		    // dropped and update skips tiling.
		    try { le_suivi.waitForID (0); } catch (InterruptedException e) { le_fond = null; }
		}

	    setLayout(null);

		cle = new TextField ("" , 30);
		add(cle);
		cle.setBounds (70, 10, 330, 20);
		cle.setText("ELUARD");

		clair = new TextArea ("" , 10, 80);
		add(clair);
		clair.setBounds (70, 40, 330, 80);

		crypter = new TextArea ("" , 10, 80);
		add (crypter);
		crypter.setBounds (70, 300, 330, 100);
		crypter.setEditable(false);

		String vers = "";
		vers += "Sur mes cahiers d'ecolier\n";
		vers += "Sur mon pupitre et les arbres\n";
		vers += "Sur le sable sur la neige\n";
		vers += "J'ecris ton nom\n\n";
		vers += "Sur toutes les pages lues\n";
		vers += "Sur toutes les pages blanches\n";
		vers += "Pierre sang papier ou cendre\n";
		vers += "J'ecris ton nom";
		clair.setText(vers);

		carre = new String[14];
		carre[0] = alphabet.substring(0, 13);
		carre[1] = alphabet.substring(13, 26);
		for (int i = 2 ; i < 14 ; i++)
		{
			// Moving the last letter to the front makes carre[2] "ZNOPQRSTUVWXY", carre[3]
			// "YZNOPQRSTUVWX", and so on down to carre[13].
			carre[i] = carre[i - 1].substring(12, 13) + carre[i - 1].substring(0, 12);
		}
	    
	    // mise en place d'un ScrollPane....
		défilement = new ScrollPane (ScrollPane.SCROLLBARS_AS_NEEDED);
		défilement.setSize (530, 90);
		le_canvas = new Dessin (this);
		le_canvas.setSize(300, 450);
		défilement.add (le_canvas);
		add (défilement);
		défilement.setBounds (70, 130, 330, 160);
		le_canvas.setSize(300, 450);
		défilement.setLocation (70, 130);
	     
	    bcrypte = new Button ("Crypter");
		bcrypte.setBounds (10, 405, 60, 20);
		add (bcrypte);
		bcrypte.addActionListener (this);
       
        en_cours = false;
        calcule_cle ();
	}
    

    public void calcule_cle ()
	{
		String cleV = cle.getText().toUpperCase ().trim ();
		tcle = "";
		// Keeps only A–Z after upper-casing, so "eluard 2" becomes "ELUARD". The filtered key is
		// written back to the field so the user sees what run will use.
		for (int i = 0; i < cleV.length (); i++)
        {
        	char car = cleV.charAt (i);
        	if (alphabet.indexOf (car) >= 0)
            {
                tcle += car;	
            }
        }
        cle.setText(tcle);
        // An empty key falls back to "A" for the cipher, though the field itself stays blank.
        if (tcle.length() == 0) tcle = "A";
		le_canvas.repaint();
	}

	public void update(Graphics g)
	{
		g.setFont (police_interieure);
	    if (le_fond != null)
	    {
	    	int hauteur = le_fond.getHeight(this); 
	    	int largeur = le_fond.getWidth (this);
			if ( hauteur > 0 && largeur > 0) 
			{
				int ty = 0, tx;
				// Tiles the background across the applet area; the size check avoids an endless
				// loop while the image still reports no size.
				while (ty < 430)
				{
				  tx = 0;
				  while (tx < 390)
				  {
		    	    g.drawImage (le_fond, tx, ty, largeur, hauteur, this);
		            tx += largeur;
		          }
		          ty += hauteur;
	            }
		    }
		} 
		g.drawString("Clé :", 5, 25);
		g.drawString("Message :", 5, 55);
		g.drawString("Grille :", 5, 150);
		g.drawString("Chiffre :", 5, 310);
	}
  
  	public String getAppletInfo()
	{
		return ("Titre : Porta \nEcrit par: Jean Martin, 11/2000 \n");
	}
    
    public void start () 
	{
	}
	
	public void stop()
	{
	}
	
	public void paint (Graphics g)
	{
		update(g);
	}


	public void actionPerformed (ActionEvent ev)
	{
		if (ev.getSource() == bcrypte)
        {
        	if (en_cours)
            {
               	// Clearing monprocessus stops the worker, because run only keeps looping while
               	// that field still refers to its own thread.
               	pos = 0; lpos = 0; ligne = -1; col = -1;
               	monprocessus = null; 
               	bcrypte.setLabel ("Crypter");
        		clair.setEditable (true);
        		cle.setEditable (true);
        		en_cours = false;
        	}
            else
            {
            	pos = 0; lpos = 0; ligne = -1; col = -1;
                calcule_cle ();
                // The message is captured once at start, and editing is locked so the text being
                // highlighted cannot change under the thread.
                tclair = clair.getText ().toUpperCase().trim();
                tcrypte = "";
                monprocessus = new Thread (this);
                monprocessus.start ();
            	bcrypte.setLabel ("Stop");
        		clair.setEditable (false);
        		cle.setEditable (false);
        		en_cours = true;
            }
        }
	}
	
    public void run ()
    {
    	int y;
		Thread moi = Thread.currentThread();
        char car, lacle, res;
		// Each pass handles one character of tclair after a 200 ms pause. The second identity
		// check lets a stop pressed during the sleep take effect before anything more is written.
		while (monprocessus == moi)
        {
        	try { Thread.sleep (200); } catch (InterruptedException e) { }
        	if (monprocessus != moi) break;
            if (pos < tclair.length ())
            {
	 			car = tclair.charAt (pos);

	    		clair.select (pos, pos + 1);
	    		clair.repaint ();
	        
				pos++;
				// Characters outside A–Z, such as spaces, newlines and apostrophes, are
				// highlighted but produce no output and do not advance the key.
				if (alphabet.indexOf (car) >= 0)
				{
				  ligne++;      
				  if (ligne < 0) ligne = 0;
       
				  // Wraps the key: with "ELUARD", the seventh encrypted letter uses E again.
				  if (ligne >= tcle.length ()) ligne = 0;
 				  cle.select (ligne, ligne + 1);
       				  clair.select(pos - 1, pos);
        			  clair.repaint();
				  lacle = tcle.charAt (ligne);
            
        			// Two key letters share a row: A and B give row 1, C and D give row 2, and Y
        			// and Z give row 13. col is the 0-based row the canvas highlights.
        			int indice = alphabet.indexOf (lacle) / 2 + 1;        
        			col = indice - 1;
                			
        			int pos1 = carre[indice].indexOf (car);	
        			// Letters N–Z are found in the row and map to the A–M letter in the same
        			// column of row 0, and A–M map the other way. With key C (row
        			// "ZNOPQRSTUVWXY"), A becomes Z and O becomes C. Because each pair swaps,
        			// encrypting twice gives the letter back.
        			if (pos1 < 0)
        			{			
           			  int pos2 = carre[0].indexOf (car);
           			  res = carre[indice].charAt (pos2); 
        			}
        			else res = carre[0].charAt (pos1);
        			tcrypte += res;
        			lpos++;
        			// Starts a new output line after every 36 letters.
        			if (lpos > 35) { tcrypte += "\n"; lpos = 0; }
        			crypter.setText (tcrypte);
        			// Rows are 32 pixels high, and scrolling 40 pixels above the row keeps the
        			// rows before it in view. For example, row 3 gives 56, while rows 0 and 1
        			// clamp to 0.
        			y = col * 32 - 40;
        			if (y < 0) y = 0;
        			défilement.setScrollPosition (0, y);
				}
            }
            else
            {
               // End of message: the same reset as the stop button, done from this thread. lpos is
               // reset on the next start instead.
               pos = 0; ligne = -1; col = -1;
               monprocessus = null; 
               bcrypte.setLabel ("Crypter");
        	   clair.setEditable (true);
        	   cle.setEditable (true);
        	   en_cours = false;
            }
            le_canvas.repaint ();
	   }
	}
	
	/**
	 * Canvas that redraws the 13 grid rows from the applet's fields into the applet's off-screen
	 * image, then copies that image to the screen in one step.
	 */
	static class Dessin extends Canvas
	{
		private final Porta porta;

		Dessin(Porta p)
		{
			porta = p;
		}

		/**
		 * Routing paint through update means both paths redraw the full buffer.
		 */
		public void paint (Graphics g) { update (g); }

		public void update (Graphics g)
		{
			Graphics g1 = porta.dessin.getGraphics ();
			g1.setColor (Color.white);
			g1.fillRect (0, 0, 320, 450);
			for (int ligne = 0; ligne < 13; ligne++)
			{
				g1.setFont (porta.police_interieure);
				// Only the row equal to col is boxed in yellow with a red label; col is -1 when
				// idle, so no row is highlighted.
				if (ligne == porta.col)
				{
					g1.setColor (Color.yellow);
					g1.fillRect (5, ligne * 32, 300, 30);
					g1.setColor (Color.black);
					g1.drawRect (5, ligne * 32, 300, 30);
					g1.setColor (Color.red);
				}
				else g1.setColor (Color.black);
				// Each row's label is the pair of key letters that select it, so row 0 shows "AB"
				// and row 12 shows "YZ".
				g1.drawString (porta.alphabet.substring (ligne * 2, ligne * 2 + 2), 10, 20 + ligne * 32);
				g1.setFont (porta.police_exterieure);
				g1.setColor (Color.blue);
				for (int i = 0; i < 13; i++)
				{
					g1.drawString ("" + porta.carre [0].charAt (i), 50 + (i * 20), 15 + ligne * 32);
					// The top line is always A–M and the bottom line is this row's letters, so
					// each column shows a pair that swaps.
					g1.drawString ("" + porta.carre [ligne + 1].charAt (i), 50 + (i * 20), 25 + ligne * 32);
				}
			}
			g1.dispose ();
			g.drawImage (porta.dessin, 0, 0, 320, 450, Color.white, null);
		}
    }

}
