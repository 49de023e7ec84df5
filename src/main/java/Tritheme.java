/*
 * Animates the Trithemius cipher. The square has 26 rows, where row i is the alphabet shifted left
 * by i. A background thread moves through the uppercased message one character every 200 ms,
 * encrypting or decrypting each letter with the next row. As it goes, it highlights the source
 * character, appends to the result area and scrolls the grid to the row in use. The buttons start
 * and stop that thread. The thread and the grid canvas share the applet's fields: ligne and col
 * mark the highlighted row and column, and the offscreen image dessin holds the drawn grid.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Tritheme extends Applet implements ActionListener,Runnable
 {TextArea clair,crypter;
  /**
   * carre[i].charAt(j) equals alphabet.charAt((i+j)%26). For example, carre[2] begins "CDE".
   */
  String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ",carre[];
  String tclair="",tcrypte="";
  Font police_exterieure,police_interieure;
  Image dessin,le_fond;
  Button bcrypte,bdecrypte;
  /**
   * Tell run which direction to apply. At most one is true, and both are set only when a run
   * starts.
   */
  boolean crypte=false,decrypte=false;
  Dessin le_canvas;
  ScrollPane défilement;
  Thread monprocessus;
  /**
   * ligne is the row for the current letter, and -1 means none yet. col is the highlighted column.
   * pos is the index into tclair. lpos counts letters on the current output line.
   */
  int ligne=-1,col=-1,lpos=0,pos=0;
  boolean en_cours=false;

  /**
   * Each button toggles. While a run is active, the other button is disabled, so only the button
   * that started the run can stop it.
   */
  public void actionPerformed(ActionEvent e) 
   {if (e.getSource()==bcrypte)
     {if (en_cours)
       {pos=0;lpos=0;ligne=-1;col=-1;
        // Clearing monprocessus ends the thread's loop the next time it compares this field with
        // itself.
        monprocessus=null;
        bcrypte.setLabel("Crypter");
        bdecrypte.setEnabled(true);
        clair.setEditable(true);
        en_cours=false;
       }
      else
       {pos=0;lpos=0;ligne=-1;col=-1;
        tclair=clair.getText();
        // Both directions read their input from the top text area, uppercased and trimmed.
        tclair=tclair.toUpperCase().trim();tcrypte="";
        monprocessus=new Thread(this);
        monprocessus.start();
        bcrypte.setLabel("Stop");
        bdecrypte.setEnabled(false);
        clair.setEditable(false);
        en_cours=true;crypte=true;decrypte=false;
       }
     }
    else
     {if (e.getSource()==bdecrypte)
       {if (en_cours)
         {pos=0;lpos=0;ligne=-1;col=-1;
          monprocessus=null;
          bdecrypte.setLabel("D\u00e9crypter");
          bcrypte.setEnabled(true);
          clair.setEditable(true);
          en_cours=false;
         }
        else
         {pos=0;lpos=0;ligne=-1;col=-1;
          tclair=clair.getText();
          tclair=tclair.toUpperCase().trim();tcrypte="";
          monprocessus=new Thread(this);
          monprocessus.start();
          bdecrypte.setLabel("Stop");
          bcrypte.setEnabled(false);
          clair.setEditable(false);
          en_cours=true;crypte=false;decrypte=true;
         }
       }
     }
   }


  public String getAppletInfo()
    {return "Titre : Carr\u00e9 de Tritheme \nEcrit par: JMD, 11/2000 \n";
    }

  public void init()
   { setBackground(Color.white);
     police_exterieure=new Font("DialogInput",Font.BOLD,11);
     police_interieure=new Font("Serif",Font.PLAIN,12);

     dessin=createImage(300,400);
     MediaTracker suivi=new MediaTracker(this);
     le_fond=getImage(getCodeBase(),"fond.gif");
     if (le_fond!=null)
      {suivi.addImage(le_fond,0);
       try {suivi.waitForID(0);}
        catch (InterruptedException e)
         {le_fond=null;}
      }
     setLayout(null);
     clair=new TextArea("",10,80);
      add(clair);
      clair.setBounds(70,10,330,80);
     crypter=new TextArea("",10,80);
      add(crypter);
      crypter.setBounds(70,300,330,100);
      crypter.setEditable(false);
     String m="Maintenant que Paris, ses paves et ses marbres,\n";
     m=m+"Et sa brume et ses toits sont bien loin de mes yeux;\n";
     m=m+"Maintenant que je suis sous les branches des arbres,\n";
     m=m+"Et que je puis songer a la beaute des cieux;\n";
     m=m+"[...]\n";
     m=m+"Je viens a vous Seigneur, pere auquel il faut croire;\n";
     m=m+"\tJe vous porte, apaise;\n";
     m=m+"Les morceaux de ce coeur tout plein de votre gloire\n";
     m=m+"\tQue vous avez brise; [...]\n";
     m=m+"Hugo.\n";
     clair.setText(m);

       carre=new String[26];
       for (int i=0;i<26;i++)
       carre[i]=alphabet.substring(i,26)+alphabet.substring(0,i);
      défilement=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
      défilement.setSize(530,90);
   le_canvas=new Dessin(this);
         le_canvas.setSize(300,400);
       défilement.add(le_canvas);
      add(défilement);
      défilement.setBounds(70,100,330,190);
      le_canvas.setSize(300,400);
      défilement.setLocation(70,100);

     bcrypte=new Button("Crypter");
      bcrypte.setBounds(10,405,60,20);
       add(bcrypte);
     bdecrypte=new Button("D\u00e9crypter");
      bdecrypte.setBounds(80,405,60,20);
       add(bdecrypte);

      bcrypte.addActionListener(this);
      bdecrypte.addActionListener(this);
      en_cours=false;
   }

  public void paint(Graphics g)
    {update(g);
    }

  /**
   * Loops only while monprocessus still refers to this thread, so a new or cleared reference
   * retires the old loop.
   */
  public void run()
   {Thread courant=Thread.currentThread();
    while (monprocessus==courant)
    {int ind_a=-1;
     try {Thread.sleep(200);}
      catch (InterruptedException e){}
     // Checked again after the sleep, so a Stop pressed during the pause stops the thread before
     // it processes another character.
     if (monprocessus!=courant) break;
     if (crypte) 
      {if (pos<tclair.length())
        {char cl=tclair.charAt(pos);
         clair.select(pos,pos+1);
         clair.repaint();
         pos++;
         ind_a=alphabet.indexOf(cl);
         // Only letters advance the row and produce output. Other characters are highlighted but
         // skipped, and the highlight still moves on because pos has already increased.
         if (ind_a>=0)
          {col=ind_a;
           ligne++;
           if (ligne<0) ligne=0;
           // The row cycles 0 to 25 and then back to 0. So for "AB", A uses row 0 and gives A, and
           // B uses row 1 and gives C.
           if (ligne>25) ligne=0;
           cl=carre[ligne].charAt(col);
           tcrypte=tcrypte+cl;
           lpos++;
           // lpos reaches 31 before it exceeds 30, so each output line holds 31 letters.
           if (lpos>30)
            {tcrypte=tcrypte+"\n";lpos=0;}
           crypter.setText(tcrypte);
           // Scrolls so the active row sits about 50 pixels below the top, clamped at 0. For
           // example, row 10 scrolls to 100.
           int ypos=ligne*15-50;
           if (ypos<0) ypos=0;
           défilement.setScrollPosition(0,ypos);
          }
        }
       else
        {pos=0;ligne=-1;col=-1;
         monprocessus=null;
         bcrypte.setLabel("Crypter");
         bdecrypte.setEnabled(true);
         clair.setEditable(true);
         en_cours=false;
        }
       le_canvas.repaint();
      }
     else
     {if (decrypte)
       {if (pos<tclair.length())
         {
          char cl=tclair.charAt(pos);
          clair.select(pos,pos+1);
          clair.repaint();
          pos++;
          ind_a=alphabet.indexOf(cl);
          if (ind_a>=0)
           {ligne++;
            if (ligne<0) ligne=0;
            if (ligne>25) ligne=0;
            // Reverses encryption by finding the cipher letter's column in the current row and
            // taking the plain letter at that index. For example, C in row 1 is at column 1, which
            // gives B.
            col=carre[ligne].indexOf(cl);
            cl=alphabet.charAt(col);
            tcrypte=tcrypte+cl;
            lpos++;
            if (lpos>30)
              {tcrypte=tcrypte+"\n";lpos=0;}
            crypter.setText(tcrypte);
            int ypos=ligne*15-50;
            if (ypos<0) ypos=0;
            défilement.setScrollPosition(0,ypos);
           }
         }
        else
         {pos=0;ligne=-1;col=-1;
         monprocessus=null;
         bdecrypte.setLabel("D\u00e9crypter");
         bcrypte.setEnabled(true);
         clair.setEditable(true);
         en_cours=false;
         }
       le_canvas.repaint();
      }
    }
   }
 }

  public void start ()
    {}

  public void stop()
    {}

  /**
   * Tiles the background over 390x430 and draws the three field labels. paint goes through here as
   * well.
   */
  public void update(Graphics g)
   { g.setFont(police_interieure);
     if (le_fond!=null) 
     {int lh=le_fond.getHeight(this);
      int lw=le_fond.getWidth(this);
      if ((lh>0)&&(lw>0))
       {for (int iy=0;iy<430;)
         {int ix=0;
          for (;ix<(300+90);)
           {g.drawImage(le_fond,ix,iy,lw,lh,this); 
            ix+=lw;
           }
          ix=0;iy+=lh;
         }
       }
     }
     g.drawString("Message :",5,25);
     g.drawString("Grille :",5,120);
     g.drawString("R\u00e9sultat :",5,310);
   }
 
  static class Dessin extends Canvas
   {private final Tritheme owner;
    Dessin(Tritheme tritheme)
       {owner=tritheme;
       }

   public void paint(Graphics g)
    {update(g);
    }

    /**
     * Draws into the shared 300x400 offscreen image rather than into g2, and then copies the image
     * to the canvas in one step.
     */
    public void update(Graphics g2)
    { Graphics g=owner.dessin.getGraphics();
      // Copies the thread's row and column once, so that one repaint uses a single consistent
      // pair.
      int ligne=owner.ligne, col=owner.col;
      g.setFont(owner.police_exterieure);
      g.setColor(Color.white);
      g.fillRect(0,0,300,400);

      for (int i=0;i<26;i++)
       {
        g.setColor(Color.black);
        // Row i is labelled i+1, and its letters sit every 10 pixels from x=40, with 16 pixels
        // between rows.
        g.drawString(String.valueOf(i+1),10,10+i*16);
        g.drawString(":",30,10+i*16);
        g.setColor(Color.blue);
        for (int j=0;j<26;j++)
         g.drawString( String.valueOf(
          owner.carre[i].charAt(j)),40+j*10,10+i*16);
        }
      // Redraws the active row in red over the blue letters.
      if (ligne>=0)
        {g.setColor(Color.red);
        for (int i=0;i<26;i++)
         g.drawString( String.valueOf(
          owner.carre[ligne].charAt(i)),40+i*10,10+ligne*16);
        }
      // Redraws the active column in black. Where the column crosses the red row, black is drawn
      // last and shows.
      if (col>=0)
        {g.setColor(Color.black);
        for (int i=0;i<26;i++)
         g.drawString( String.valueOf(
          owner.carre[i].charAt(col)),40+col*10,10+i*16);
        }
     g.dispose();
     g2.drawImage(owner.dessin,0,0,300,400,Color.white,null);
    }
   }
  }
