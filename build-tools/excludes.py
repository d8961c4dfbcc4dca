#!/usr/bin/env python3
"""Run from a worktree root: python3 build-tools/excludes.py [max_iters]
Compiles (mvn -o -q compile); excludes every file the compilers name in an error; repeats until
the build passes. The exclude list lives in pom.xml (between '<!-- not yet built' and '</fileset>'),
so the tree always shows which first-commit files are not built. Log of the last run: target/iter.log; of run N: target/iter-N.log
(run 0 holds every Kotlin error; javac errors show only in runs where Kotlin passed).
Start from an empty list (python3 build-tools/excludes.py --reset) to see every file that fails now."""
import re, subprocess, sys, os
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__))); import groups
root=os.getcwd()
def read_ex():
    s=open('pom.xml').read()
    return set(re.findall(r'<exclude name="([^"]+)"/>', s))
def read_stays():  # the files listed after the "stays out" comment stay in that group
    s=open('pom.xml').read(); i=s.find('<!-- stays out'); return set(re.findall(r'<exclude name="([^"]+)"/>', s[i:s.index('</fileset>', i)])) if i>0 else set()
STAYS=read_stays()
def group(e): return 0 if e in STAYS else groups.issue(e)
def write_ex(ex):
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__))); import groups
    s=open('pom.xml').read()
    start=s.index('<!-- not yet built'); line_end=s.index('\n', start); end=s.index('</fileset>', start)
    by={}
    for e in ex: by.setdefault(group(e), []).append(e)
    body=''
    for n in sorted(by, key=lambda k: (k == 0, k)):
        body+=f'                    <!-- {groups.TITLES[n]} -->\n'+''.join(f'                    <exclude name="{e}"/>\n' for e in sorted(by[n]))
    open('pom.xml','w').write(s[:line_end+1]+body+'                  '+s[end:])
args=sys.argv[1:]
ex=read_ex()
if '--reset' in args: ex={e for e in ex if group(e)==0}; args.remove('--reset')  # stays-out files stay
ex={e for e in ex if os.path.exists('src/main/java/'+e)}
n=int(args[0]) if args else 30
for it in range(n):
    write_ex(ex)
    r=subprocess.run('rm -rf target/classes; mvn -B -o -q compile 2>&1', shell=True, capture_output=True, text=True)
    os.makedirs('target', exist_ok=True)
    open('target/iter.log','w').write(r.stdout); open(f'target/iter-{it}.log','w').write(r.stdout)
    bad=set(m.group(1) for m in re.finditer(r'target/src-main/([^:\s]+\.(?:kt|java))', r.stdout))
    print('iter',it,'rc',r.returncode,'newly failing',len(bad-ex), flush=True)
    if r.returncode==0: break
    if not bad-ex:
        print(r.stdout[-3000:]); break
    ex|=bad
write_ex(ex)
print('excluded',len(ex),'of',sum(len(f) for _,_,f in os.walk('src/main/java')))
