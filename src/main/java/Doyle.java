/*
 * Turns typed text into picture symbols cut from the sprite sheet doyle.gif. The sheet's first row
 * holds one symbol per letter, and its second row holds a variant used for the last letter of a
 * word. Dessin_codif draws the 26-letter legend at the top, and Dessin_code draws the message
 * below inside a scroll pane. Both crop the sheet through Dessin_code.dessine. The text listener
 * calls crypte(), which only repaints the message canvas, and that canvas re-reads and re-splits
 * the whole text each time it paints.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/*	Cette applet montre les hommes dansants de Conan Doyle.
*/
public class Doyle extends Applet implements ActionListener, TextListener
{
	TextArea
		clair;

	static String
		alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	Image
		dessin,
		le_fond,
		le_code;

	Font
		police;

	ScrollPane
		défilement,
		codification;

	Dessin_code
		le_canvas;

	Dessin_codif
		la_codif;

	/**
	 * A new word is drawn only while the current row's y, in message-canvas pixels, is below this
	 * value.
	 */
	int
		maxi=1500;
	public void actionPerformed (ActionEvent event) 
	{
	
	}
	
	public void crypte()
	{
		le_canvas.repaint();	
	}
	public String getAppletInfo() 
	{
		return "Titre : Chiffre de Stuart \n"+
			"Ecrit par: XYZ, 08/2000 \n";
	}

	public void init () 
	{
		setBackground (Color.white);

		police = new Font ("Monospaced", Font.BOLD | Font.ITALIC, 15);
		dessin = createImage (550, 420);



		MediaTracker
			tracker = new MediaTracker (this);

		le_fond = getImage(getCodeBase(), "fond.gif");
		le_code = getImage(getCodeBase(), "doyle.gif");
		// The sheet is registered and waited for only inside this branch; an interrupted wait sets
		// the matching image to null.
		if (le_fond != null)
		{
			tracker.addImage(le_fond, 0);
			tracker.addImage(le_code, 1);
			try
			{
				tracker.waitForID(0);
			}
			catch(InterruptedException ex)
			{
				le_fond = null;
			}
			try
			{
				tracker.waitForID(1);
			}
			catch(InterruptedException ex)
			{
				le_code = null;
			}
		}

		setLayout (null);
		clair = new TextArea("",10,80);
		add (clair);
		clair.setBounds (10,170,530,70);
		clair.setText (" ");
		
		String
			bloc = "";
		bloc+= "Fille d'Agammemnom, c'est moi qui la premiere,\n";
		bloc+= "Seigneur vous appelai de ce doux nom de pere;\n";
		bloc+= "\tJean Racine (Iphigenie)\n";

		// Crée un ScrollPane qui défile selon les besoins
		défilement = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		défilement.setSize(530,90);
		
		// Zone de dessin du texte
		le_canvas = new Dessin_code(this);
		// The canvas is much taller than its 150 px viewport, so the scroll pane can reveal long
		// messages.
		le_canvas.setSize(530,1000);

		// On attache le Canvas au ScrollPane
		défilement.add(le_canvas);

		// Positionne le ScrollPane
		add(défilement);
		défilement.setBounds(10,250,530,150);
		le_canvas.setSize(530,1000);
		défilement.setLocation(10,250);

		codification = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		codification.setSize(530,90);
		
		// Zone de dessin de la codification
		la_codif = new Dessin_codif(this);
		la_codif.setSize(530,160);

		// On attache le Canvas au ScrollPane
		codification.add(la_codif);

		// Positionne le ScrollPane
		add(codification);
		codification.setBounds(10,5,530,160);
		la_codif.setSize(530,160);
		codification.setLocation(10,5);

		setBackground (Color.white);

		// Both this call and paint() skip the buffer when createImage gave null.
		if (dessin != null)
			prepare_dessin ();

		// The listener is attached after the sample text is set, and crypte() is called directly
		// for the first render.
		clair.setText(bloc);
		clair.addTextListener(this);
		crypte();
	}
	
	public void paint(Graphics g) 
	{
		if (dessin != null)
			g.drawImage (dessin, 0, 0, 550, 420, Color.white, null);
	}
	
	public void prepare_dessin()
	{
		int
			h,l,x,y;
		Graphics
			g1 = dessin.getGraphics();

		if (le_fond != null)
		{

			h = le_fond.getHeight(this);
			l = le_fond.getWidth(this);

			if (h> 0 && l>0)
			{
				// The background is tiled once into the 550x420 buffer; paint() then only copies
				// it.
				for (y=0; y<420; y+=h)
					for (x=0; x<550;x+=l)
						g1.drawImage(le_fond, x, y, l, h, this);
			}
		}
	}

	public void start() 
	{
	}
	
	public void stop() 
	{
	}

	public void textValueChanged(TextEvent event) 
	{
		if (event.getSource() == clair)
		{
			crypte();
			return;
		}
	}

	/*	Classe implémentant la zone de la codification  */
	static class Dessin_codif extends Canvas
	{
		private final Doyle 
			outer;

		Dessin_codif(Doyle out)
		{
			outer = out;
		}

		public void paint(Graphics g)
		{
			// Dessine le code des 26 lettres
			g.setColor(Color.blue);
			// A to M go in the top row and N to Z in the second, 40 px apart, each label above its
			// 40x40 symbol; only the first-row symbols appear here.
			for (int i=0; i< 13;i++)
			{
				g.drawString(""+alphabet.charAt(i),10+i*40,15);
				// le_canvas is created in init() before this canvas, so it exists when the legend
				// paints.
				outer.le_canvas.dessine(g,i,i*40,25,40,40);
			}
			for (int i=0; i< 13;i++)
			{
				g.drawString(""+alphabet.charAt(i+13),10+i*40,80);
				outer.le_canvas.dessine(g,i+13,i*40,95,40,40);
			}
		}
	}

	/* Classe implémentant  la zone de dessin  */
	static class Dessin_code extends Canvas 
	{
		private final Doyle
			outer;
		Dessin_code(Doyle outer)
		{
			this.outer = outer;
		}

		public void dessine(Graphics g,int lettre,int xp,int yp,int l,int h)
		{
			int
				x = 5,
				y = 0;

			// Symbols are 60 px apart in the sheet; indices 0-25 use the row at y 0 and 26-51 the
			// row at y 60. A 50x45 area starting 5 px down is scaled into the l by h target; e.g.
			// index 28 crops (125,65)-(175,110).
			if (lettre < 26)
				x+= lettre*60;
			else
			{
				x= 5 + (lettre-26)*60;
				y = 60;
			}

			g.drawImage(outer.le_code,xp,yp,xp+l,yp+h,
						x,y+5,x+50,y+50,Color.white,null);
		}

		public void paint(Graphics g)
		{
			String
				p = outer.clair.getText().toUpperCase(),
				mot;

			Vector
				mots = new Vector(20,10);

			char
				c;

			mot = "";
			for (int i=0; i< p.length();i++)
			{
				// On recherche les mots dans le texte
				c = p.charAt(i);
				// Letters and digits extend the word, but only A-Z are kept, so digits and
				// accented letters vanish without splitting it; any other character ends the word,
				// and runs of separators add nothing because empty words are never stored.
				if (Character.isLetterOrDigit(c))
				{
					if (alphabet.indexOf(c)>=0)
						mot+=c;
				}
				else
				{
					if (mot.length()>0)
					{
						mots.addElement(mot);
						mot="";
					}
				}
			}
			// Traitement du dernier mot
			if (mot.length()>0)
			{
				mots.addElement(mot);
				mot="";
			}

			// Dessine les images des lettres

			int
				x=0,
				y=1,
				indx;

			// Symbols are 30x30 and go left to right; once x passes 500 the next symbol starts a
			// row 30 px lower. x and y carry over from word to word.
			for (int j=0; j<mots.size();j++)
			{
				if (y<outer.maxi)
				{
					mot = (String) mots.elementAt(j);
					indx=-1;
					for (int i=0; i< mot.length();i++)
					{
						c = mot.charAt(i);
						indx = alphabet.indexOf(c);
						if (indx>=0)
						{
							// La dernière lettre du mot utilise la seconde rangée de symboles (+26)
							if (i==mot.length()-1)
								indx+=26;
							dessine(g,indx,x,y,30,30);
							x+=30;
							if (x>500)
							{
								x=0;
								y+=30;
							}
						}
					}
				}
			}
		}
	}
}
