/*
 * Shows a shift substitution as a wheel. codage maps each plain letter's index to its cipher
 * letter and starts as the alphabet shifted by three. Each button rotates codage one step, then
 * the wheel is repainted and crypte() re-encodes the whole text. Any edit to the plain text also
 * calls crypte(). paint() draws the plain alphabet on the outer ring and codage on the inner ring
 * at matching angles, so each pair reads as plain-to-cipher.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*	Cette applet montre le codage de type Cesar.
*/
public class Cesar extends Applet implements ActionListener, TextListener
{
	TextArea
		clair,
		crypter;

	Button
		b_g,
		b_d;

	static String
		alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * codage[i] is the cipher letter for alphabet[i]; it is only ever changed by rotation, so it
	 * stays a one-to-one mapping.
	 */
	char 
		codage[] = new char[26];

	Font
		police_exterieure,
		police_interieure;

	Image
		dessin,
		le_fond;

	public void actionPerformed (ActionEvent event) 
	{
		// repaint only schedules the wheel redraw, while crypte rewrites the result area at once.
		if (event.getSource () == b_g)
		{
			decal_g ();
			repaint ();
			crypte ();
		}
		else if (event.getSource () == b_d)
		{
			decal_d ();
			repaint ();
			crypte ();
		}
	}
	
	public void crypte()
	{
		String
			res,p;
		res="";
		p=clair.getText().toUpperCase();
		char
			c;
		int
			pos;

		// Each input character gives exactly one output character, so lines keep their length:
		// letters are substituted, newlines kept, and spaces, tabs, digits or accented letters
		// become spaces.
		for (int i=0;i<p.length(); i++)
		{
			c = p.charAt(i);
			pos = alphabet.indexOf(c);
			if (pos>=0 && pos<26)
				// Caractere Alphabetique
				res += codage[pos];
			else
				if (c=='\n')
					// Caractere \n 
					res+='\n';
				else
					// Caractere non reconnu
					res+=" ";

		}
		crypter.setText(res);
	
	}
	/**
	 * Rotates the table left by one, raising the shift: from the identity table one call maps A to
	 * B, and three calls map A to D.
	 */
	public void decal_d()
	{
		char
			sauve = codage[0];
		for (int i=0; i<25;i++)
			codage[i] = codage[i+1];
		codage[25] = sauve;
	}

	/**
	 * Rotates right by one, undoing one decal_d; after init's three left rotations, one call makes
	 * A map to C.
	 */
	public void decal_g()
	{
		char
			sauve = codage[25];
		for (int i=24; i>=0;i--)
			codage[i+1] = codage[i];
		codage[0] = sauve;
	}

	public void init () 
	{
		setBackground (Color.white);

		police_exterieure = new Font ("Monospaced", Font.BOLD | Font.ITALIC, 15);
		police_interieure = new Font ("Serif", Font.BOLD, 10);
		dessin = createImage (390, 420);


		// Starts from the identity table so the shifts below are counted from zero.
		for (int i=0; i<26; i++)
			codage[i] = alphabet.charAt(i);

		MediaTracker
			tracker = new MediaTracker (this);

		le_fond = getImage(getCodeBase(), "fond.gif");
		if (le_fond != null)
		{
			tracker.addImage(le_fond, 0);
			try
			{
				tracker.waitForID(0);
			}
			catch(InterruptedException ex)
			{
				le_fond = null;
			}
		}

		setLayout (null);
		b_g = new Button ("^");
		add (b_g);
		b_g.setBounds (160,130,20,20);
		b_g.addActionListener (this);

		b_d = new Button ("^");
		add (b_d);
		b_d.setBounds (220,130,20,20);
		b_d.addActionListener (this);

		clair = new TextArea("",10,80);
		add (clair);
		clair.setBounds (70,275,310,60);
		crypter = new TextArea("",10,80);
		add (crypter);
		crypter.setBounds (70,340,310,60);
		
		clair.addTextListener(this);
		crypter.setEditable(false);

		// Three left rotations set the starting shift of three, so A becomes D and X wraps to A.
		decal_d ();
		decal_d ();
		decal_d ();
		
		String
			bloc = "";
		bloc+= "Mais quoi ! c'est trop chante, il faut tourner les yeux\n";
		bloc+= "Eblouis de rayons dans le chemin des cieux.\n";
		bloc+= "C'est fait, Dieu vient regner; de toute prophetie\n";
		bloc+= "Se voit la periode a ce point accomplie\n";
		bloc+= "\t\tAgrippa D Aubigne.";
		clair.setText(bloc);

		crypte ();

	}
	
	public void paint(Graphics g) 
	{
		int
			centre_x = 200,
			centre_y= 140,
			rayon = 130,
			tmp = rayon,
			h,l,x,y;
		Graphics
			g1 = dessin.getGraphics();

		g1.setColor(Color.cyan);

		if (le_fond != null)
		{

			h = le_fond.getHeight(this);
			l = le_fond.getWidth(this);

			if (h> 0 && l>0)
			{
				for (y=0; y<420; y+=h)
					for (x=0; x<420;x+=l)
						g1.drawImage(le_fond, x, y, l, h, this);
			}
		}

		// All layers share the centre (200,140): a cyan disc of radius 130 for the plain letters,
		// then a red disc of radius 90 and a green disc of radius 88 that sit behind the cipher
		// letters.
		g1.fillOval(centre_x-rayon, centre_y-rayon,rayon*2,rayon*2);
		g1.setColor(Color.black);
		g1.drawOval(centre_x-rayon, centre_y-rayon,rayon*2,rayon*2);

		tmp = rayon - 40;
		g1.setColor(Color.red);
		g1.fillOval(centre_x-tmp, centre_y-tmp,tmp*2,tmp*2);
		g1.setColor(Color.black);
		g1.drawOval(centre_x-tmp, centre_y-tmp,tmp*2,tmp*2);

		tmp -=2;
		g1.setColor(Color.green);
		g1.fillOval(centre_x-tmp, centre_y-tmp,tmp*2,tmp*2);
		g1.setColor(Color.black);
		g1.drawOval(centre_x-tmp, centre_y-tmp,tmp*2,tmp*2);

		/*	Calcul les divisions  */
		double
			angle = Math.PI/2,
			cos,
			sin,
			lx,
			ly;
		tmp = rayon;

		// Starting at π/2, which points straight down on screen because y grows downward, each
		// equal angle step moves the spokes clockwise.
		for (int i=0; i<26;i++)
		{
			cos = tmp*Math.cos(angle);
			sin = tmp*Math.sin(angle);
			lx = centre_x + cos;
			ly = centre_y + sin;
			
			g1.setColor(Color.black);
			// Trait de la division (chaque division fait environ 13.84 degrés)
			g1.drawLine(centre_x,centre_y,(int)lx, (int)ly);

			// Ecrit les lettres au milieu de la division
			tmp = rayon - 15;
			// The added angle is exactly half the spoke step, centring the letter in its division;
			// plain letters sit 115 px out and cipher letters 70 px, on the same angle, so
			// alphabet[i] and codage[i] line up.
			cos = tmp*Math.cos(angle + 0.1207767842380076);
			sin = tmp*Math.sin(angle + 0.1207767842380076);
			lx = centre_x + cos;
			ly = centre_y + sin;

			g1.setColor(Color.black);
			g1.setFont(police_exterieure);
			g1.drawString(""+alphabet.charAt(i), (int) lx, (int)ly);

			// Ecrit les lettres clés
			tmp = rayon -60;
			cos = tmp*Math.cos(angle + 0.1207767842380076);
			sin = tmp*Math.sin(angle + 0.1207767842380076);
			lx = centre_x + cos;
			ly = centre_y + sin;
			
			g1.setColor(Color.red);
			g1.setFont(police_interieure);
			g1.drawString(""+codage[i], (int) lx, (int)ly);

			// On recalcule l'angle de la prochaine division
			tmp = rayon;
			angle+= 0.2415535684760152;
		}

		// A white disc of radius 50 covers where the spokes meet at the centre.
		tmp = rayon - 80;
		g1.setColor(Color.white);
		g1.fillOval(centre_x - tmp, centre_y-tmp,tmp*2,tmp*2);
		g1.setColor(Color.black);
		g1.drawOval(centre_x - tmp, centre_y-tmp,tmp*2,tmp*2);
		
		g1.setFont(police_exterieure);
		g1.drawString("Texte",5,283);
		g1.drawString("Clair:",5,303);
		g1.drawString("Texte",5,350);
		g1.drawString("Crypté:",5,370);

		g1.dispose();
		g.drawImage (dessin, 0, 0, 390, 420, Color.white, null);
	}
	
	public void start() 
	{
	}
	
	public void stop() 
	{
	}

	public void textValueChanged(TextEvent event) 
	{
		// Each edit re-encodes the full text, not just the changed part.
		if (event.getSource() == clair)
		{
			crypte();
			return;
		}
	}
}
