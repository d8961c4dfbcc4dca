package holders;

/**
 * The binding of template_angle (TemplateView2 type 1): the eight angle buttons v_1..v_8, read as
 * first..eighth or angle0..angle7.
 */
public final class ViewSet {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    public Object eighth;

    public Object getAngle0() { return first; }
    public Object getAngle1() { return second; }
    public Object getAngle2() { return third; }
    public Object getAngle3() { return fourth; }
    public Object getAngle4() { return fifth; }
    public Object getAngle5() { return sixth; }
    public Object getAngle6() { return seventh; }
    public Object getAngle7() { return eighth; }
}
